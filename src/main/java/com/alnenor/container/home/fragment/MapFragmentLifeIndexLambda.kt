/*
 * Forwards a new life index order, a string paired with its list of LifeIndex items, to the bottom
 * sheet's life index card if present.
 */
package com.alnenor.container.home.fragment

import com.alnenor.bean.LifeIndex
import java.util.ArrayList
import kotlin.Pair

// 委托：(带参Lambda)
class MapFragmentLifeIndexLambda(
    private val binding: MapFragmentViewBinding,
) : (Pair<String, ArrayList<LifeIndex>>) -> Unit {
    override fun invoke(order: Pair<String, ArrayList<LifeIndex>>) {
        binding.bottomSheet.lifeIndexCard?.onNewOrder(order.first, order.second)
    }
}
