/*
 * Keeps a bottom sheet's activity cards and invite card in step with two activity-scoped view
 * models. At construction it observes their LiveData with the sheet's hosting activity as
 * lifecycle owner, so the shown activity card and the invite card's state, code and data follow
 * view model updates. The invite card's resume callback asks both view models to refresh invite
 * status and code. Showing a card first hides every child of the container, then reveals at most
 * one matching card; a promotion card then loads its products asynchronously through a callback.
 */
package com.alnenor.container.home.presenter

import android.content.Context
import android.view.View
import app.AppInitializer
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.container.invite.viewmodel.InviteViewmodel
import com.alnenor.entity.ActivityCardInfo
import com.alnenor.entity.Product
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.view.BottomSheet
import com.alnenor.view.InvitationalCardContainer
import com.alnenor.view.card.CloseableCard
import com.alnenor.view.card.NewUserPromotionCard
import com.alnenor.viewmodel.WeatherViewModel

class HomeActivityCardsPresenter(mIsMapPage:Boolean, val bottomSheet: BottomSheet) {

    val weatherViewModel:WeatherViewModel by bottomSheet.activityViewModels()
    val inviteViewModel:InviteViewmodel by bottomSheet.activityViewModels()

    /**
     * For example, a map page gives "map_Invitesvip_card" and any other page gives
     * "pic_Invitesvip_card".
     */
    val pageName = (if (mIsMapPage) "map" else "pic") + "_Invitesvip_card"

    init {
        // Observers are registered only when the sheet already has a hosting activity; otherwise
        // none of these cards are ever bound by this presenter.
        bottomSheet.getFragmentActivity()?.let {
            weatherViewModel.displayedActivityCard.observe(it) {
                showActivityCard(it)
            }
            weatherViewModel.isShowInvitationalShareCard.observe(it) {
                // A true value binds the default invite state and a false value binds the
                // logged-out state.
                if (it) {
                    bottomSheet?.inviteCard?.bindDefault()
                } else {
                    bottomSheet?.inviteCard?.bindUnLogin()
                }
            }
            inviteViewModel.codeEntity.observe(it) {
                bottomSheet?.inviteCard?.bindInviteCode(it)
            }
            weatherViewModel.newInviteEntityV2.observe(it) {
                bottomSheet?.inviteCard?.bindInviteData(it)
            }
        }

        bottomSheet?.inviteCard?.pageName = pageName
        bottomSheet?.inviteCard?.resumeCallStatus = {
            weatherViewModel.requestInviteStatus()
            inviteViewModel.getInviteCode()
        }

    }

    /**
     * 显示活动卡片(邀请/vip、促销)
     */
    private fun showActivityCard(activityCardInfo: ActivityCardInfo?) {
        // Returns without changes when the sheet has no activity-card container.
        val container = bottomSheet?.homeActivityCard ?: return
        val isChinese = AppUtils.isChineseOrTraditional(bottomSheet.context)
        try {
            // Hiding every child first keeps a previously shown card from staying visible when the
            // displayed card changes or is cleared.
            val childCount = container.childCount
            for (i in 0 until childCount) {
                container.getChildAt(i).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (activityCardInfo == null) {
            // A null card info hides the whole container, not just its children.
            container.setGone()
        } else {
            for (i in 0 until container.childCount) {
                val card = container.getChildAt(i);
                // Cards are matched by name; only the first match is handled before the loop
                // breaks.
                if (card is CloseableCard && card.getCardName() == activityCardInfo.name) {
                    val closeView = card.getCloseIcon()
                    closeView?.visibility =
                        if (activityCardInfo.canSkip) View.VISIBLE else View.GONE
                    if (card is InvitationalCardContainer) {
                        // The invitational card is shown only for Chinese or traditional Chinese
                        // locales; otherwise it stays hidden, though the search still stops here.
                        if (isChinese) {
                            card.visibility = View.VISIBLE
                            card.setCanSkip(activityCardInfo.canSkip)
                        }
                        break
                    }

                    if (card is NewUserPromotionCard) {
                        card.visibility = View.VISIBLE
                        loadPromotionProducts(card, bottomSheet.type)
                    }
                    break
                }
            }
        }
    }

    // A map activity config without activities hides the activity-card container.
    fun bindActivityCardsEntity(context: Context, config: WeatherActivitiesBannerInfo?) {
        // A null config also counts as empty here, while a non-empty config leaves the container
        // as it is.
        if (config?.activities.isNullOrEmpty()) bottomSheet.homeActivityCard?.setGone()
    }

    private fun loadPromotionProducts(card: NewUserPromotionCard, mapType: Int) {
        card.setMapType(mapType)
        val productListener = CardProductCallback(card)
        // Products are requested with the application context, so the request does not hold the
        // sheet's context.
        UserCenterService.getInstance().getProductList(AppInitializer.getContext(), 1013, productListener)
    }

    /**
     * 促销卡片的商品列表回调
     */
    class CardProductCallback(private val card: NewUserPromotionCard) : UserCenterService.ProductListener {
        override fun onFail() {
            // On failure the card receives null instead of a list.
            card.setProduct(null)
        }

        override fun onSuccess(productList: ArrayList<Product>) {
            card.setProduct(productList)
        }

    }
}
