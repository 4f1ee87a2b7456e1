/*
 * Builds the pages of a life index pager. Each LifeIndexPhotoItem row inflates
 * LifeIndexViewPagerItem and gets a LifeIndexPresenter that is handed this adapter's
 * scrollListener. Scroll reports from every page therefore reach the single callback given at
 * construction.
 */
package com.alnenor.container.lifeindex.adapter

import android.content.Context
import android.view.LayoutInflater

import com.alnenor.activity.databinding.LifeIndexViewPagerItemBinding
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexPresenter
import com.alnenor.framework.recyclerview.CommonRecycleAdapter

import weather.lifeindex.LifeIndexPhotoItem

class LifeIndexViewPagerAdapter(
    val context: Context,
    val scrollListener: ((childItem2CurrentY: Int, currentScrollY: Int) -> Unit),
) : CommonRecycleAdapter() {

    /**
     * These companion vars belong to the class, not to one adapter, so every instance reads and
     * writes the same currentPosition, isSharing and currentScrollY. currentScrollY must be
     * checked for -1 before it is used as a distance.
     */
    companion object {
        // 当前滚动的Position
        var currentPosition = 0

        // 正在分享
        var isSharing = false

        // 当前滚动的距离, 初始化 -1， 代表未初始化
        var currentScrollY = -1
    }

    override fun registerMVP() {
        register(
            LifeIndexPhotoItem::class.java,
            viewCreator = {
                LifeIndexViewPagerItemBinding.inflate(LayoutInflater.from(context), it, false).root
            },
            binder = {
                LifeIndexPresenter(it, scrollListener = scrollListener)
            }
        )

    }

}
