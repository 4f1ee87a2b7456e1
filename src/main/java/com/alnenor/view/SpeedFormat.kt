/*
 * Each call builds a new one-decimal DecimalFormat that rounds down, so 3.79 formats as "3.7".
 */
package com.alnenor.view

import java.math.RoundingMode
import java.text.DecimalFormat

internal object SpeedFormat : Function0<DecimalFormat> {
    override fun invoke(): DecimalFormat {
        return DecimalFormat("0.0").apply {
            // 降数规则，数据截取
            roundingMode = RoundingMode.FLOOR
        }
    }
}
