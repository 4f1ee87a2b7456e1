/*
 * Builds the localized 40-day forecast and historical-period summary texts. Each builder picks a
 * string template by which counts are positive. It fills the template with plural-resolved day
 * counts, degree-suffixed temperatures and the date lists made by formatDateList. The order of the
 * arguments must match the placeholder order of each template.
 */
package brinevo

import app.resource.ResourceHelper
import com.alnenor.huawei.R
import java.util.Calendar
import java.util.Locale
import weather.temperature.TemperatureDay
import weather.temperature.TemperatureForecast
import weather.temperature.TemperatureSummary

/**
 * UI 文案拼接
 */
internal object BrineVoTextUtils {
    /**
     * 根据降雨、降雪天数选择模板，构造40天文案
     */
    fun buildBrineVoText(model: TemperatureForecast): String {
        // The plural form is always chosen for 40, whatever the model holds.
        val model40 = ResourceHelper.getPluralString(R.plurals.forty_days_count, 40)
        // month feeds the snowy-days plural and year feeds the rainy-days plural. Both positive
        // uses template 1. For example, year=3, month=0 goes to template 2, and year=0, month=2
        // goes to template 3. Both zero or negative goes to template 4, which takes no count.
        return if (model.year > 0 && model.month > 0) {
            //有降雪天数和降雨天数
            String.format(
                ResourceHelper.getString(R.string.forty_days_feature_template_1),
                model40,
                ResourceHelper.getPluralString(
                    R.plurals.forty_days_snowy_days,
                    model.month
                ),
                ResourceHelper.getPluralString(R.plurals.forty_days_rainy_days, model.year),
                "${model.day}°",
                model.maxTempDays.formatDateList(),
                "${model.weekday}°",
                model.minTempDays.formatDateList()
            )
        } else {
            if (model.year > 0) {
                //仅有降雨天数
                String.format(
                    ResourceHelper.getString(R.string.forty_days_feature_template_2),
                    model40,
                    ResourceHelper.getPluralString(
                        R.plurals.forty_days_rainy_days,
                        model.year
                    ),
                    "${model.day}°",
                    model.maxTempDays.formatDateList(),
                    "${model.weekday}°",
                    model.minTempDays.formatDateList()
                )
            } else if (model.month > 0) {
                //仅有降雪天数
                String.format(
                    ResourceHelper.getString(R.string.forty_days_feature_template_3),
                    model40,
                    ResourceHelper.getPluralString(
                        R.plurals.forty_days_snowy_days,
                        model.month
                    ),
                    "${model.day}°",
                    model.maxTempDays.formatDateList(),
                    "${model.weekday}°",
                    model.minTempDays.formatDateList()
                )
            } else {
                //无降雨、降雪天数
                String.format(
                    ResourceHelper.getString(R.string.forty_days_feature_template_4),
                    model40,
                    "${model.day}°",
                    model.maxTempDays.formatDateList(),
                    "${model.weekday}°",
                    model.minTempDays.formatDateList()
                )
            }
        }
    }

    /**
     * 根据历史同期下达的数据，构造文案
     */
    fun buildHistoryText(model: TemperatureSummary): String {
        val model40 = ResourceHelper.getPluralString(R.plurals.forty_days_count, 40)
        // Only count picks the template. A positive count adds a precipitation-days plural;
        // otherwise template 5 starts directly with the temperatures. code is printed before the
        // max-temperature dates and level before the min-temperature dates.
        return if (model.count > 0) {
            //有降水天数
            String.format(
                ResourceHelper.getString(R.string.forty_days_his_template_4),
                model40,
                ResourceHelper.getPluralString(
                    R.plurals.forty_days_precipitation_days,
                    model.count
                ),
                "${model.code}°",
                model.maxTempDays.formatDateList(),
                "${model.level}°",
                model.minTempDays.formatDateList()
            )
        } else {
            //无降水天数
            String.format(
                ResourceHelper.getString(R.string.forty_days_his_template_5),
                model40,
                "${model.code}°",
                model.maxTempDays.formatDateList(),
                "${model.level}°",
                model.minTempDays.formatDateList()
            )
        }
    }

    /**
     * 连接日期
     */
    fun List<TemperatureDay>.formatDateList(): String {
        // One Calendar in the default time zone is reused, so each iteration sets timeInMillis
        // before reading any field.
        val calendar = Calendar.getInstance(Locale.getDefault())
        // A fourth entry is never printed; it only decides whether des12 follows the third date.
        val enoughData = size >= 4
        val showMaxDays = take(3)
        val maxSize = showMaxDays.size
        val builder = StringBuilder()
        showMaxDays.forEachIndexed { index, date ->
            calendar.timeInMillis = date.timeMillis
            // Calendar.MONTH is zero-based, hence the +1.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            builder.append(
                String.format(
                    ResourceHelper.getString(R.string.forty_days_feature_5),
                    month,
                    day
                )
            )
            // 添加分隔符
            when {
                // des4 goes between shown dates. After the last one, des12 is added only if the
                // list had more than three. For example, 5 dates give d1 des4 d2 des4 d3 des12, 2
                // dates give d1 des4 d2, and an empty list gives an empty string.
                index < maxSize - 1 ->
                    builder.append(ResourceHelper.getString(R.string.forty_days_feature_40_des4))

                enoughData -> builder.append(ResourceHelper.getString(R.string.forty_days_feature_40_des12))
            }
        }
        return builder.toString()
    }
}
