/*
 * Fills the function list card with entrance data when AbTestUtils.isFeatureFiveDisabled() returns
 * true and hides the card otherwise.
 */
package com.alnenor.container.home.fragment

import com.alnenor.common.extensions.setGone
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.utils.AbTestUtils

// 委托：(带参Lambda)
class MapFragmentFunctionListLambda(
    private val binding: MapFragmentViewBinding,
) : (List<LifeEntranceInfo>?) -> Unit {
    override fun invoke(data: List<LifeEntranceInfo>?) {
        if (AbTestUtils.isFeatureFiveDisabled()) {
            // Null data is passed straight to setData, and an absent card makes either branch do
            // nothing.
            binding.bottomSheet.functionListCard?.setData(data)
        } else {
            binding.bottomSheet.functionListCard?.setGone()
        }
    }
}
