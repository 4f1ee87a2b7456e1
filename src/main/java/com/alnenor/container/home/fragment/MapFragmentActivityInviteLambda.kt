/*
 * Callback that binds the captured activity text to the title bar's invite layout. The fragment's
 * TitleInvitePresenter is created on first use and reused by later calls.
 */
package com.alnenor.container.home.fragment

import com.alnenor.container.home.presenter.TitleInvitePresenter
import com.alnenor.entity.ActivityStringEntity

// 委托：(带参Lambda)
class MapFragmentActivityInviteLambda(
    private val fragment: MapFragment,
    private val data: ActivityStringEntity,
) : () -> Unit {
    override fun invoke() {
        // Nothing happens while the binding, title bar or invite layout is null, so no presenter
        // is created before the view exists.
        fragment.binding?.titleBar?.layoutInvite?.let {
            // 邀请入口的Presenter只创建一次
            if (fragment.invitePresenter == null) {
                fragment.invitePresenter = TitleInvitePresenter(it)
            }
            fragment.invitePresenter?.bind(data, 2)
        }
    }
}
