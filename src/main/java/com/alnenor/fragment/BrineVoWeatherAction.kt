/*
 * Deferred view action that pushes a BrineVoWeather result into the homepage bottom sheet's card
 * when invoked.
 */
package com.alnenor.fragment

import com.alnenor.container.home.fragment.HomepageFragment
import com.alnenor.entity.BrineVoWeather

/*视图操作*/
internal class BrineVoWeatherAction(
    val fragment: HomepageFragment,
    val result: BrineVoWeather
) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheet.brineVoCard.setData(result)
    }
}
