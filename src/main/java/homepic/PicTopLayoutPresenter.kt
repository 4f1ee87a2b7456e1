/*
 * Controls the promotion entrance button at the top of the home picture sheet: it picks which
 * AdInfo to show, sets its icon and wires its click. When the first item is the "limit" entry,
 * bindAdEntrance first asks the life index card for a restriction number, then passes the chosen
 * item to showEntranceImage. showEntranceImage sets the image and replaces the click listener. The
 * context is cast to Activity in several places, so it must be one.
 */
package homepic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.BottomSheetPicTopLayoutBinding
import com.alnenor.extension.visible
import com.alnenor.container.home.fragment.viewbinding.HomePageViewBinding
import com.alnenor.entity.AdInfo
import com.alnenor.entity.LocationResult
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import analytics.PicTracker
import app.AppInitializer
import tracking.ClickTracker

/**
 * 图片最上层活动条目部分，包括限行和推广活动按钮控制
 */
class PicTopLayoutPresenter(
    val binding: HomePageViewBinding,
    val topBinding: BottomSheetPicTopLayoutBinding,
    val location: LocationResult?,
    val context: Context = binding.rootView.context
) {

    fun bindAdEntrance(list: List<AdInfo>?) {
        if (!list.isNullOrEmpty()) {
            if (TextUtils.equals(list[0].indexName, "limit")) { // 限行单独处理
                // The number arrives in a callback, so the entrance changes only when the callback
                // runs. If bottomSheet or lifeIndexCard is null, nothing is requested and the
                // views keep their current state. A missing location sends empty longitude and
                // latitude strings.
                binding.bottomSheet?.lifeIndexCard?.getLimitData(
                    location?.longtitude?.toString() ?: "",
                    location?.latitude?.toString() ?: ""
                ) { restRangeNumber ->
                    if (TextUtils.isEmpty(restRangeNumber) || TextUtils.equals("W", restRangeNumber)) { // 无限行号时展示下一个投放
                        // An empty number or "W" clears the text and falls back to the second
                        // item, or hides the entrance when the list holds only the limit item.
                        topBinding.activityEntranceTv.text = ""
                        if (list.size > 1) {
                            showEntranceImage(list[1])
                        } else {
                            topBinding.activityEntrance.visibility = View.GONE
                        }
                    } else { // 展示限行号
                        topBinding.activityEntranceTv.text = restRangeNumber
                        topBinding.activityEntranceTv.visibility = View.VISIBLE
                        topBinding.activityEntrance.visibility = View.VISIBLE
                        showEntranceImage(list[0])
                    }
                }
            } else {
                showEntranceImage(list[0])
            }
        } else { // 投放数据为空
            topBinding.activityEntrance.visibility = View.GONE
            topBinding.activityEntranceTv.visibility = View.GONE
        }
    }

    fun showEntranceImage(info: AdInfo) {
        if (TextUtils.isEmpty(info.imageName)) {
            // A finishing or destroyed Activity returns before the click listener is set, so the
            // entrance keeps any earlier listener.
            if (context == null || (context as Activity).isFinishing || (context as Activity).isDestroyed) {
                return
            }
            val imageUrlByTheme: String = info.getImageUrlByTheme(context)
            if (!TextUtils.isEmpty(imageUrlByTheme)) {
                topBinding.activityEntrance.visible()
                Glide.with(context as Activity).load(imageUrlByTheme).into(topBinding.activityEntrance)
            }
        } else { // 有图片名时显示本地限行图标
            topBinding.activityEntrance.visible()
            topBinding.activityEntrance.setImageResource(R.drawable.activity_limit_light)
        }

        topBinding.activityEntrance.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            try {
                // Urls containing "cy:" go through CRouter. Any other item is stored in
                // AppInitializer.homeAdInfo, and AdWebviewActivity is started with only the item's
                // code as an extra.
                if (info.targetUrl.contains("cy:")) {
                    CRouter.openUrl(info.targetUrl, context)
                } else {
                    AppInitializer.homeAdInfo = info
                    val intent =
                        Intent(context, AdWebviewActivity::class.java)
                    intent.putExtra("code", info.code)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(
                        R.anim.slide_in_from_right,
                        R.anim.slide_vacant
                    )
                }
                // Tracking runs after either branch. An exception while routing or starting the
                // activity is printed, and the tracking call is skipped.
                PicTracker.trackPicActivityButtonClick(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
