/*
 * Covers membership flows against TestServer. Each test registers JSON answers, logs in its own
 * user id and drives real pages under Robolectric. It then reads TestServer's state (users,
 * orders) to check what the server recorded. A page opened by a click is rebuilt by passing the
 * intent that started() returns to Robolectric.buildActivity. Purchases go only as far as the pay
 * popup's button. After idling the main looper for five seconds, the order is still at status 0
 * and the user has gained no VIP. setUp logs out before each test. meTab hosts UserFragment;
 * meTabShown also resets the install flag and the job preference so that the page loads its server
 * popups.
 */
package com.alnenor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppInitializer
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.AddSunLightValueActivity
import com.alnenor.activity.DemandListActivity
import com.alnenor.activity.InvitationActivity
import com.alnenor.activity.PayNoADActivity
import com.alnenor.activity.SVIPComparisonActivity
import com.alnenor.activity.SendFriendCardActivity
import com.alnenor.business.weather.wind.activity.WindActivity
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.coupon.CouponListActivity
import com.alnenor.container.firstInstallGuideToPay.OneDayVipCardDialog
import com.alnenor.container.mine.vip.SvipExpireDialogV2
import com.alnenor.container.resubscribe.ResubscribeActivity
import com.alnenor.container.user.MoreServicesAdapter
import com.alnenor.container.vipcenter.VipCenterActivity
import com.alnenor.container.vipcenter.cancelauto.CancelAutoRenewalActivity
import com.alnenor.container.vipcenter.cancelauto.activity.CancelAutoRenewalDetailActivity
import com.alnenor.entity.Product
import com.alnenor.entity.TaskParamBean
import com.alnenor.fragment.UserFragment
import com.alnenor.huawei.R
import com.alnenor.popwindow.FlashSaleDialog
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.viewmodel.ProductsViewModel
import com.alnenor.viewmodel.UserFragmentViewMode
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import com.alnenor.TestServer.login
import com.alnenor.TestServer.started
import com.alnenor.TestServer.state
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Membership: buying VIP (orders stay unpaid), renewal, trial card, coupons, invites, quota packs (jobs 51-64). */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {
    /**
     * A getter, so each access returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Logging out first keeps one test's login state from reaching the next.
        TestServer.loggedOut()
    }

    @Test
    fun buyingSvipFromTheMeTabCreatesAnUnpaidOrderAndLeavesTheUserWithoutVip() {
        // One product: id 31, price 25.0, duration 31, with two pay channels.
        TestServer.put("v2_product.json", """{"rc":0,"pay":[{"id":31,"name":"SVIP月卡","vip_type":"svip","type":1,"price":25.0,"duration":31,"pay_channels":["alipay","weixinpay"]}]}""")
        // login returns the user id that orders() and user() filter on.
        val userId = login("13800000051")
        val me = meTab()
        me.findViewById<View>(R.id.menu_vip_layout).performClick()
        // started() yields the intent the click launched; the page is built from it so it receives
        // the app's extras.
        val vip = Robolectric.buildActivity(SVIPComparisonActivity::class.java, started(SVIPComparisonActivity::class.java)).setup().get()
        TestServer.waitFor { vip.findViewById<RecyclerView>(R.id.opening_vip_list).adapter!!.itemCount == 1 }
        vip.findViewById<View>(R.id.opening_vip).performClick()
        val pay: PopupWindow = shadowOf(app).latestPopupWindow
        // The expected name combines the product's duration of 31 with its SVIP type.
        assertEquals("31天天气 SVIP", pay.contentView.findViewById<TextView>(R.id.tv_product_name).text.toString())
        // startsWith lets "25", "25.0" and "25.00" all pass.
        assertTrue(pay.contentView.findViewById<TextView>(R.id.pay_amount).text.startsWith("25"))
        pay.contentView.findViewById<View>(R.id.pay_btn).performClick() // Alipay, the default channel
        TestServer.waitFor { orders(userId).isNotEmpty() }
        // single() fails if the click produced more than one order.
        val order = orders(userId).single()
        assertEquals("31", order.get("product_id").asString)
        assertEquals(0, order.get("status").asInt)
        // Idling five seconds lets any delayed payment check run before the status is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, orders(userId).single().get("status").asInt)
        assertFalse(UserManager.getInstance().isSvip)
        // svipExpires must not be positive, so a zero or negative value both pass.
        assertFalse(user(userId).get("svipExpires").asLong > 0)
    }

    @Test
    fun theMeTabOffersTheServersCouponAndTheCouponListShowsIt() {
        // One available coupon worth 5.0 named SVIP五元券; both values appear in the me tab's offer
        // text.
        TestServer.put("api_v1_coupons.json", """{"coupons":[{"status":2,"name":"SVIP五元券","code":"C58","product_name":"SVIP","expires_in":86400,"amount_off":5.0,"currency":"CNY","available":true}]}""")
        login("13800000058")
        val me = meTab()
        val offer = me.findViewById<TextView>(R.id.tv_charge_coupon_desc)
        TestServer.waitFor { offer.text.isNotEmpty() }
        assertEquals("您有一张5元SVIP五元券待使用", offer.text.toString())
        assertEquals(View.VISIBLE, me.findViewById<View>(R.id.cl_coupon_container).visibility)
        me.findViewById<View>(R.id.cl_coupon_container).performClick()
        val coupons = Robolectric.buildActivity(CouponListActivity::class.java, started(CouponListActivity::class.java)).setup().get()
        val list = coupons.findViewById<RecyclerView>(R.id.rl_list)
        TestServer.waitFor { list.adapter!!.itemCount == 1 }
        // Idling one second lets a frame lay the list out, so getChildAt(0) has a row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a frame lays the list out
        assertEquals("SVIP五元券", list.getChildAt(0).findViewById<TextView>(R.id.tv_coupon_name).text.toString())
    }

    @Test
    fun inviteFriendsShowsTheInvitationCodeTheServerGave() {
        val userId = login("13800000061")
        // The router is given the me tab's context, as a push or banner would use.
        CRouter.openUrl("page_invite", meTab().context) // the router path of pushes and banners
        val invite = Robolectric.buildActivity(InvitationActivity::class.java, started(InvitationActivity::class.java)).setup().get()
        val code = invite.findViewById<TextView>(R.id.tv_invitation_code)
        // The wait ends only when the server has assigned a code and the page shows the same text;
        // the isJsonNull check covers a user without a code yet.
        TestServer.waitFor { user(userId).get("inviteCode").let { !it.isJsonNull && code.text.toString() == it.asString } }
    }

    @Test
    fun aQuotaPackPurchaseCreatesAnUnpaidOrderAndTheQuotaStays() {
        // One pack: id "7", price "6", quantity 100.
        TestServer.put("p_v1_products_addition_chat.json", """{"products":[{"id":"7","name":"100次对话","price":"6","quantity":100,"pay_types":[2,3]}]}""")
        val userId = login("13800000062")
        val packs = Robolectric.buildActivity(AddSunLightValueActivity::class.java).setup().get() // as the me tab's gift-pack entry opens it
        val quota = packs.findViewById<TextView>(R.id.tv_quota_num)
        // Both the shown quota of 10 and one SKU row must be present before the purchase.
        TestServer.waitFor { quota.text.toString() == "10" && packs.findViewById<RecyclerView>(R.id.rv_sun_light_sku).adapter!!.itemCount == 1 }
        packs.findViewById<View>(R.id.tv_go_charge).performClick()
        val pay: PopupWindow = shadowOf(app).latestPopupWindow
        pay.contentView.findViewById<View>(R.id.pay_btn).performClick() // Alipay
        TestServer.waitFor { orders(userId).isNotEmpty() }
        assertEquals("7", orders(userId).single().get("product_id").asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, orders(userId).single().get("status").asInt)
        // The quota still reads 10 after the unpaid order.
        assertEquals("10", quota.text.toString())
    }

    @Test
    fun sponsoringADemandListsTheServersDemandsAndLeavesAnUnpaidOrder() {
        // The demand list is registered under the device UUID, so its file name is built from the
        // value the app reads.
        val device = AppUtils.getUUID(app)
        TestServer.put("${device}_0_20_query_orders.json", """{"status":"ok","result":[{"id":"d1","msg":"加一个潮汐图层","author":"u9","total_amount":30,"support_count":2,"status":0,"supporters":[]}]}""")
        val userId = login("13800000063")
        val me = meTab()
        me.findViewById<View>(R.id.ll_user_pay).performClick()
        val demands = Robolectric.buildActivity(DemandListActivity::class.java, started(DemandListActivity::class.java)).setup().get()
        val list = demands.findViewById<RecyclerView>(R.id.demand_list)
        TestServer.waitFor { list.adapter!!.itemCount == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a frame lays the list out
        assertEquals("加一个潮汐图层", list.getChildAt(0).findViewById<TextView>(R.id.tvDemand).text.toString())
        demands.findViewById<View>(R.id.button_sponsor).performClick()
        val sponsor = Robolectric.buildActivity(PayNoADActivity::class.java, started(PayNoADActivity::class.java)).setup().get()
        // The demand text is set before paying.
        sponsor.findViewById<TextView>(R.id.demand_input).text = "去广告"
        sponsor.findViewById<View>(R.id.btn_alipay).performClick()
        TestServer.waitFor { orders(userId).isNotEmpty() }
        // pay_channel records which of the page's pay buttons was pressed; here it is btn_alipay.
        assertEquals("alipay", orders(userId).single().get("pay_channel").asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, orders(userId).single().get("status").asInt)
    }

    @Test
    fun theFlashSaleTheServerConfiguresForTheMeTabSellsTheDiscountUnpaid() {
        // One condition popup of type w06, shown on occasion 1; the wait below expects a
        // FlashSaleDialog from it.
        TestServer.put("v3_config_cypage_personal_conditions_local.json", """{"results":[{"config_mode":"condition","popups":[{"id":"p57","type":"w06","occasion":1}]}]}""")
        // The yearly product has first_price 98.0 and banner_desc 首年98元, which the dialog's
        // description must show.
        TestServer.put("v2_product.json", """{"rc":0,"pay":[{"id":57,"name":"SVIP年卡","vip_type":"svip","type":6,"price":198.0,"first_price":98.0,"duration":365,"banner_desc":"首年98元","pay_channels":["alipay","weixinpay"]}]}""")
        val userId = login("13800000057")
        meTabShown()
        TestServer.waitFor { ShadowDialog.getLatestDialog() is FlashSaleDialog && ShadowDialog.getLatestDialog().isShowing }
        val sale = ShadowDialog.getLatestDialog() as FlashSaleDialog
        assertEquals("首年98元", sale.findViewById<TextView>(R.id.tv_product_desc)!!.text.toString())
        sale.findViewById<View>(R.id.btn_confirm)!!.performClick()
        val pay: PopupWindow = shadowOf(app).latestPopupWindow
        pay.contentView.findViewById<View>(R.id.pay_btn).performClick()
        TestServer.waitFor { orders(userId).isNotEmpty() }
        assertEquals("57", orders(userId).single().get("product_id").asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, orders(userId).single().get("status").asInt)
        assertFalse(UserManager.getInstance().isSvip)
    }

    @Test
    fun anSvipAboutToExpireIsRemindedOnTheMeTabAndSentToTheVipCentre() {
        TestServer.put("v3_config_cypage_personal_conditions_local.json", """{"results":[{"config_mode":"condition","popups":[{"id":"p56","type":"w05","occasion":1}]}]}""")
        TestServer.put("v2_product.json", """{"rc":0,"pay":[]}""")
        val userId = login("13800000056")
        // The SVIP expiry is 3 × 86400 − 60 = 259 140 s ahead, just under three days, and the
        // reminder still reads 3天. The plain VIP expiry (second argument) is 0.
        TestServer.server.setVip(userId, 0, System.currentTimeMillis() / 1000 + 3 * 86400 - 60) // an SVIP with three days left
        // Besides the fragment's view, the wait requires the client to regard the user as SVIP
        // before popups load.
        meTabShown { UserManager.getInstance().isSvip }
        TestServer.waitFor { ShadowDialog.getLatestDialog() is SvipExpireDialogV2 && ShadowDialog.getLatestDialog().isShowing }
        val reminder = ShadowDialog.getLatestDialog()
        assertEquals("SVIP将在3天后到期", reminder.findViewById<TextView>(R.id.tvExpireText)!!.text.toString())
        reminder.findViewById<View>(R.id.tvBuy)!!.performClick()
        // The returned intent is not used; only the call itself is relied on here.
        started(VipCenterActivity::class.java)
    }

    @Test
    fun theOneDayTrialCardTheServerOffersIsClaimedWithoutGrantingSvip() {
        TestServer.put("v3_config_cypage_personal_conditions_local.json", """{"results":[{"config_mode":"condition","popups":[{"id":"p55","type":"w16","occasion":1}]}]}""")
        // Trial card T55: one day of SVIP.
        TestServer.put("p_v1_trial_card_info.json", """{"vip_duration":1,"trial_card_code":"T55","vip_type":"svip"}""")
        val userId = login("13800000055")
        meTabShown()
        TestServer.waitFor { ShadowDialog.getLatestDialog() is OneDayVipCardDialog && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.clickBtn)!!.performClick()
        // trialCard is JSON null until the claim reaches the server.
        TestServer.waitFor { !user(userId).get("trialCard").isJsonNull }
        val card = user(userId).getAsJsonObject("trialCard")
        assertEquals("T55", card.get("trial_card_code").asString)
        // receive_status 0 is what the server holds after the claim.
        assertEquals(0, card.get("receive_status").asInt)
        assertFalse(UserManager.getInstance().isSvip)
    }

    @Test
    fun aCampaignTaskIsReportedToTheServerAfterThePageWasViewed() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // what the activity page's "do the task" button calls (TaskActionRunnable)
        CommonActivitiesHelper.launchTaskActivity(host, TaskParamBean("spring", "t64", "查看风力3秒", CommonActivitiesHelper.TASK_WIND))
        val wind = Robolectric.buildActivity(WindActivity::class.java, started(WindActivity::class.java)).setup().get()
        val bar = wind.findViewById<TextView>(R.id.tv_content)
        assertEquals("查看风力3秒", bar.text.toString())
        // Four seconds is longer than the three in the task text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        TestServer.waitFor { TestServer.server.posts("/v3/campaigns/complete_task/spring/tasks/t64").isNotEmpty() }
        // Afterwards the bar must show the completion string from resources, not the task text.
        TestServer.waitFor { bar.text.toString() == wind.getString(R.string.common_activities_task_complete) }
    }

    @Test
    fun theMeTabShowsTheServersFriendCardEntryAndNoCardIsSentWithoutAPaidOrder() {
        TestServer.put("v3_config_cypage_personal_conditions_local.json", """{"results":[{"config_mode":"condition","popups":[{"id":"p60","type":"none","occasion":1}]}]}""")
        // The entry URL opens in AdWebviewActivity as its targetUrl extra.
        TestServer.put("p_v1_entries.json", """{"entries":[{"url":"http://127.0.0.1/friend-card"}]}""")
        login("13800000060")
        val entry = meTabShown().findViewById<View>(R.id.ll_friend_card_menu_item)
        TestServer.waitFor { entry.visibility == View.VISIBLE }
        entry.performClick()
        assertEquals("http://127.0.0.1/friend-card", started(AdWebviewActivity::class.java).getStringExtra("targetUrl"))
        // generateSequence drains Robolectric's started-activity queue until it returns null; no
        // drained intent may target SendFriendCardActivity.
        assertFalse(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == SendFriendCardActivity::class.java.name })
    }

    @Test
    fun renewalManagementInTheVipCentreFindsNothingToCancelForAnUnpaidVip() {
        // An interval of 0 and one renewal_manage activity with feature true are served for the
        // VIP centre.
        TestServer.put("v1_activity_P05.json", """{"status":"ok","id":"P05","interval":0,"activities":[{"type":"renewal_manage","feature":true}]}""")
        TestServer.put("v2_product.json", """{"rc":0,"pay":[]}""")
        val userId = login("13800000053")
        // A plain VIP expiring 30 days ahead, with SVIP 0 and no auto-renewal flag.
        TestServer.server.setVip(userId, System.currentTimeMillis() / 1000 + 30 * 86400, 0) // a VIP whose term was not bought here
        val me = meTab()
        TestServer.waitFor { UserManager.getInstance().isVip }
        me.findViewById<View>(R.id.menu_vip_layout).performClick() // a plain VIP goes to the VIP centre
        val centre = Robolectric.buildActivity(VipCenterActivity::class.java, started(VipCenterActivity::class.java)).setup().get()
        val manage = centre.findViewById<View>(R.id.ivVipInfoManager)
        TestServer.waitFor { manage.visibility == View.VISIBLE }
        manage.performClick()
        // The toast text is the server's or the page's answer that no auto-renewal exists.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "您没有开通自动续费" }
        assertFalse(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == CancelAutoRenewalActivity::class.java.name })
    }

    @Test
    fun anAutoRenewingVipIsRemindedOnTheMeTabAndCancelsTheRenewalInTheVipCentre() {
        TestServer.put("v1_activity_P05.json", """{"status":"ok","id":"P05","interval":0,"activities":[{"type":"renewal_manage","feature":true}]}""")
        TestServer.put("v2_product.json", """{"rc":0,"pay":[]}""")
        val userId = login("13800000052")
        // The fourth argument, true, marks auto-renewal; the VIP expires in three days.
        TestServer.server.setVip(userId, System.currentTimeMillis() / 1000 + 3 * 86400, 0, true) // a VIP renewing in three days
        val me = meTab()
        TestServer.waitFor { me.findViewById<View>(R.id.layout_renewal_reminder).visibility == View.VISIBLE }
        me.findViewById<View>(R.id.menu_vip_layout).performClick()
        val centre = Robolectric.buildActivity(VipCenterActivity::class.java, started(VipCenterActivity::class.java)).setup().get()
        val manage = centre.findViewById<View>(R.id.ivVipInfoManager)
        TestServer.waitFor { manage.visibility == View.VISIBLE && UserManager.getInstance().userInfo?.isAutoRenewal == true }
        manage.performClick()
        // The controller, not the activity, is kept so that pause().resume() can be called at the
        // end.
        val renewals = Robolectric.buildActivity(CancelAutoRenewalActivity::class.java, started(CancelAutoRenewalActivity::class.java)).setup()
        // The lambda re-finds llContent on each call, since the layout is added after setup.
        val list = { renewals.get().findViewById<ViewGroup?>(R.id.llContent) } // inflated after the page starts
        TestServer.waitFor { list()?.childCount == 1 }
        list()!!.getChildAt(0).findViewById<View>(R.id.tvManager).performClick()
        val detail = Robolectric.buildActivity(CancelAutoRenewalDetailActivity::class.java, started(CancelAutoRenewalDetailActivity::class.java)).setup().get()
        TestServer.waitFor { detail.findViewById<View?>(R.id.tvClose) != null }
        detail.findViewById<View>(R.id.tvClose).performClick()
        // The close button opens a confirm dialog; tvConfirm in it sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm)!!.performClick()
        TestServer.waitFor { detail.isFinishing }
        assertEquals("已取消自动续费", ShadowToast.getTextOfLatestToast())
        // The server state now holds autoRenewal false for the user.
        assertFalse(user(userId).get("autoRenewal").asBoolean)
        renewals.pause().resume() // back on the list
        // Resuming the list page reloads it, and it must now have no rows.
        TestServer.waitFor { list()!!.childCount == 0 }
    }

    @Test
    fun theMeTabsUserInfoRefreshReportsOnTheMainThread() {
        login("13800000065")
        var onMain: Boolean? = null
        // The first callback records whether it ran on the main looper; the second sets false. The
        // wait then ends after either callback runs.
        UserFragmentViewMode(app).getUserInfoOldApi({ onMain = Looper.myLooper() == Looper.getMainLooper() }, { onMain = false }) // as the me tab refreshes
        TestServer.waitFor { onMain != null }
        assertTrue(onMain!!)
    }

    @Test
    fun theResubscribeOfferShowsTheServersProductAndBuyingItEndsUnpaid() {
        // Product 54: price 15.0, duration 31, which become the page's 31天会员仅需15元 text.
        TestServer.put("v2_product.json", """{"rc":0,"pay":[{"id":54,"name":"SVIP月卡","vip_type":"svip","type":1,"price":15.0,"duration":31,"pay_channels":["alipay","weixinpay"]}]}""")
        TestServer.put("api_v1_subscription_resubscribe_offer.json", """{"offer_id":54}""")
        val userId = login("13800000054")
        var product: Product? = null
        // 2008 is passed as given; the callback receives the product that
        // ResubscribeActivity.start needs.
        ProductsViewModel(app).getProductList(app, 2008) { product = it } // the page's product list
        TestServer.waitFor { product != null }
        // The throwaway host only starts the page; the page itself is built from the started
        // intent.
        ResubscribeActivity.start(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get(), product!!, 54)
        val page = Robolectric.buildActivity(ResubscribeActivity::class.java, started(ResubscribeActivity::class.java)).setup().get()
        assertEquals("31天会员仅需15元", page.findViewById<TextView>(R.id.tv_vip_content).text.toString())
        TestServer.waitFor { TestServer.server.posts("/api/v1/subscription/resubscribe/offer/upload").isNotEmpty() }
        // single() requires exactly one upload, carrying offer_id 54.
        assertEquals(54, TestServer.server.posts("/api/v1/subscription/resubscribe/offer/upload").single().getAsJsonObject("body").get("offer_id").asInt)
        page.findViewById<View>(R.id.tv_pay).performClick()
        TestServer.waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.pay_btn).performClick() // Alipay
        TestServer.waitFor { orders(userId).isNotEmpty() }
        assertEquals("54", orders(userId).single().get("product_id").asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, orders(userId).single().get("status").asInt)
        assertFalse(UserManager.getInstance().isSvip)
    }

    @Test
    @Config(qualifiers = "zh-rCN") // the exchange centre is listed for Chinese only
    fun theExchangeCentreOnTheMeTabOpensItsRedeemPageForTheUser() {
        login("13800000059")
        val list = meTab().findViewById<RecyclerView>(R.id.rv_more_services)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a frame lays the list out
        // indexOfFirst gives -1 if the entry is absent; findViewHolderForAdapterPosition then
        // returns null and the !! throws.
        val at = (list.adapter as MoreServicesAdapter).data.indexOfFirst { it.text == "兑换中心" }
        // An exact width of 1080 and an unspecified height give the list room for every row, so
        // the entry gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight) // the list sits below the fold
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val page = started(AdWebviewActivity::class.java)
        assertEquals("exchange", page.getStringExtra("openFrom"))
        // The target URL must contain the current login token.
        assertTrue(page.getStringExtra("targetUrl")!!.contains("/loginCode?os_type=android_pro_huawei&token=" + UserManager.getInstance().token))
    }

    @Test
    fun aRedeemWithACouponCodeTheServerDoesNotKnowShowsItsAnswerAndCreatesNoOrder() {
        // No coupons are listed, while the product carries coupon X59 worth 5.0.
        TestServer.put("api_v1_coupons.json", """{"coupons":[]}""")
        TestServer.put("v2_product.json", """{"rc":0,"pay":[{"id":59,"name":"SVIP月卡","vip_type":"svip","type":1,"price":25.0,"duration":31,"pay_channels":["alipay","weixinpay"],"coupon":{"code":"X59","amount_off":5.0}}]}""")
        val userId = login("13800000259")
        meTab().findViewById<View>(R.id.menu_vip_layout).performClick()
        val vip = Robolectric.buildActivity(SVIPComparisonActivity::class.java, started(SVIPComparisonActivity::class.java)).setup().get()
        TestServer.waitFor { vip.findViewById<RecyclerView>(R.id.opening_vip_list).adapter!!.itemCount == 1 }
        vip.findViewById<View>(R.id.opening_vip).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.pay_btn).performClick() // Alipay
        // The order request answers with this toast text, and orders() stays empty.
        TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "优惠券无效" }
        assertTrue(orders(userId).isEmpty())
    }

    private fun meTab(): View {
        // Hosts a fresh UserFragment through TestServer and waits until its view has
        // cl_un_login_user.
        val me = TestServer.host(UserFragment())
        TestServer.waitFor { me.view?.findViewById<View>(R.id.cl_un_login_user) != null }
        return me.requireView()
    }

    /** The me tab of a later start (not the first after install; the one-time job question answered), shown by WeatherActivity. */
    private fun meTabShown(ready: () -> Boolean = { true }): View {
        // installed = false and the stored key_show_job_identify make the page behave as a later
        // start.
        AppInitializer.installed = false
        PreferenceStore.getInstance().put("key_show_job_identify", true)
        val me = TestServer.host(UserFragment())
        // ready adds a caller condition to the wait; its default is true.
        TestServer.waitFor { me.view?.findViewById<View>(R.id.cl_un_login_user) != null && ready() }
        me.onVisibleToUser() // loads the server's popups for the page
        return me.requireView()
    }

    /**
     * Looks up the user by id in the state's users object; an unknown id yields null and fails at
     * the caller's get.
     */
    private fun user(id: String): JsonObject = state().getAsJsonObject("users").getAsJsonObject(id)
    /**
     * Collects every order whose user_id equals the given id; orders without a user_id are skipped
     * by the safe call.
     */
    private fun orders(userId: String): List<JsonObject> =
        state().getAsJsonObject("orders").entrySet().map { it.value.asJsonObject }.filter { it.get("user_id")?.asString == userId }
}
