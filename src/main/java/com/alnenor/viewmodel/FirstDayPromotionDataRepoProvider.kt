/*
 * Function object that returns FirstDayPromotionDataRepo.instance each time it is invoked.
 */
package com.alnenor.viewmodel

import com.alnenor.container.firstInstallGuideToPay.FirstDayPromotionDataRepo

object FirstDayPromotionDataRepoProvider : () -> FirstDayPromotionDataRepo {
    override fun invoke(): FirstDayPromotionDataRepo {
        return FirstDayPromotionDataRepo.instance
    }
}
