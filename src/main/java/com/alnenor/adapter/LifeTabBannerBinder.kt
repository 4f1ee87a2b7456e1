/*
 * Binds a LifeBannerResp into one auto-playing carousel row. onCreateViewHolder picks the banner's
 * aspect ratio once: low-aspect-ratio screens first, else the A/B feature, else the layout
 * default. Each bind builds a fresh TabBannerAdapter from the response data, or from a single fake
 * entry when the data is empty. The bind then routes page clicks by url prefix, sizes the
 * indicator, applies the response interval and starts playback. Inside the adapter, entries whose
 * type equals BANNER_TYPE_AD become ad pages filled by the shared TemplateInformationAdProxy, and
 * all others become image pages loaded with Glide. The binder's context and ad proxy are handed to
 * every adapter it creates.
 */
package com.alnenor.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.ItemBannerAdLayoutBinding
import com.alnenor.activity.databinding.LayoutLifeTabBannerBinding
import com.alnenor.ad.proxy.TemplateInformationAdProxy
import com.alnenor.entity.Banner
import com.alnenor.entity.LifeBannerInfo
import com.alnenor.entity.LifeBannerResp
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.PixelUtils
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.youth.banner.adapter.BannerAdapter

class LifeTabBannerBinder() : ItemViewBinder<LifeBannerResp<Banner>, LifeTabBannerBinder.ViewHolder>() {

    /**
     * Only passed on to TabBannerAdapter, where it builds the inflater for ad pages.
     */
    private var context: Context? = null
    /**
     * Set by the owner; while null, ad pages get only their gradient background and no ad content.
     */
    var cqTemplateInformation: TemplateInformationAdProxy? = null

    constructor(context: Context?) : this() {
        this.context = context
    }

    class ViewHolder(binding: LayoutLifeTabBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: LayoutLifeTabBannerBinding = binding
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LifeBannerResp<Banner>) {
        var datas = item.data
        // A null or empty list is replaced by one fake entry so the banner still has a page to
        // show; with a size of 1 the indicator is hidden below.
        if (datas.isNullOrEmpty()) {
            datas = listOf(LifeBannerInfo.Fake())
        }
        // A new adapter is made on every bind, so changes to context or cqTemplateInformation take
        // effect at the next bind.
        val bannerAdapter = TabBannerAdapter(context, cqTemplateInformation, datas!!)
        bannerAdapter.setOnBannerListener { data, position ->
            if (data is LifeBannerInfo) {
                val context = holder.itemView.context
                // "http" urls open the web activity, with sharing allowed only for type "article".
                // "cy:" urls go to the router, and any other url, or a non-LifeBannerInfo entry,
                // makes the click do nothing.
                if (data.url.startsWith("http")) {
                    val intent = Intent(context, AdWebviewActivity::class.java)
                    intent.putExtra("targetUrl", data.url)
                    intent.putExtra("canShare", "article" == data.type)
                    intent.putExtra("title", data.title)
                    context.startActivity(intent)
                } else if (data.url.startsWith("cy:")) {
                    CRouter.openUrl(data.url, context!!)
                }
            }
        }
        holder.binding.banner.setAdapter(bannerAdapter)
        // datas is non-empty here, so the indicator shows only for two or more pages; for example
        // 3 entries give 3 points.
        holder.binding.indicator.visibility = if (datas.size <= 1) View.GONE else View.VISIBLE
        holder.binding.indicator.pointCount = datas.size


        // setupWithBanner needs the banner typed with a wildcard adapter, hence this cast.
        holder.binding.indicator.setupWithBanner(holder.binding.banner as com.youth.banner.Banner<*, BannerAdapter<*, out RecyclerView.ViewHolder>>)
        // The response's interval becomes the loop time between pages.
        holder.binding.banner.setLoopTime(item.interval.toLong())
        holder.binding.banner.start()

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val binding = LayoutLifeTabBannerBinding.inflate(inflater, parent, false)
        val holder = ViewHolder(binding)
        val context = parent.context
        // The low-aspect-ratio check wins over the A/B feature: such screens get 360:150 even when
        // the feature is on, others with the feature get 375:230.
        if (PixelUtils.isLowAspectRatio(context)) {
            AppLog.logDebug("LifeTabBannerBinder", "如果是折叠屏")
            val constraintLayout = holder.itemView as ConstraintLayout
            val set = ConstraintSet()
            set.clone(constraintLayout)

            set.setDimensionRatio(R.id.banner, "360:150")
            set.applyTo(constraintLayout)
        }else if(AbTestUtils.isFeatureOneEnabled()){
            val constraintLayout = holder.itemView as ConstraintLayout
            val set = ConstraintSet()
            set.clone(constraintLayout)

            set.setDimensionRatio(R.id.banner, "375:230")
            set.applyTo(constraintLayout)
        }
        return holder
    }

    class TabBannerAdapter(
        private var context: Context?,
        private var cqTemplateInformation: TemplateInformationAdProxy?,
        data: List<Banner>
    ) : BannerAdapter<Banner, RecyclerView.ViewHolder>(data) {
        class BannerAdViewHolder(var binding: ItemBannerAdLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Chooses the gradient background from the current dark-mode state; it runs on every
             * bind, so a rebind after a theme change picks up the other drawable.
             */
            fun bindData() {


                if (AppUtils.isDarkMode(itemView.context)) {

                    binding.llGradation.background = ContextCompat.getDrawable(
                        itemView.context, R.drawable.bg_banner_ad_dark
                    )
                } else {
                    binding.llGradation.background = ContextCompat.getDrawable(
                        itemView.context, R.drawable.bg_banner_ad_normal
                    )
                }
            }
        }

        /**
         * A bare ImageView that fills the page with center-crop; it needs no other views, so an
         * anonymous holder is enough.
         */
        private fun getNormalBannerHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            val imageView = ImageView(viewGroup.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        /**
         * getRealPosition maps the looping carousel position back to a data index. Only a
         * LifeBannerInfo whose type equals BANNER_TYPE_AD is an ad page; every other case, an
         * empty list included, is a normal page.
         */
        override fun getItemViewType(position: Int): Int {
            if (mDatas.size > 0) {
                val data = getData(getRealPosition(position))
                if (data is LifeBannerInfo) {
                    if (data.type == BANNER_TYPE_AD) {
                        return TYPE_AD
                    } else {
                        return TYPE_NORMAL
                    }
                }
            }
            return TYPE_NORMAL
        }

        override fun onBindView(
            holder: RecyclerView.ViewHolder,
            item: Banner,
            position: Int,
            size: Int
        ) {
            // TYPE_AD holders are always built as BannerAdViewHolder in onCreateHolder, which is
            // what makes the cast below hold.
            if (holder.itemViewType == TYPE_AD) {
                if (item is LifeBannerInfo) {
                    val bannerAdViewHolder = holder as BannerAdViewHolder
                    bannerAdViewHolder.bindData()
                    // The same proxy fills the ad container of every ad page this adapter shows.
                    cqTemplateInformation?.show(bannerAdViewHolder.binding.flAd)
                }
            } else {
                val placeholder = AppCompatResources
                    .getDrawable(holder.itemView.context, R.drawable.placeholder_life_tab_banner)
                // Entries that are not LifeBannerInfo have no image url, so the placeholder is set
                // as the view's background and nothing is loaded.
                if (item is LifeBannerInfo) {
                    Glide.with(holder.itemView)
                        .load(item.avatar)
                        .error(placeholder)
                        .placeholder(placeholder)
                        .into(holder.itemView as ImageView)
                } else {
                    (holder.itemView as ImageView).background = placeholder
                }
            }
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_AD -> {
                    val binding = ItemBannerAdLayoutBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                    BannerAdViewHolder(binding)
                }

                TYPE_NORMAL -> {
                    getNormalBannerHolder(parent)
                }

                else -> {
                    AppLog.logInfo("TabBannerAdapter onCreateHolder no viewType")
                    getNormalBannerHolder(parent)
                }
            }
        }
    }

    /**
     * TYPE_NORMAL and TYPE_AD are the carousel's view types; BANNER_TYPE_AD is the value compared
     * against LifeBannerInfo.type.
     */
    companion object {
        const val TYPE_NORMAL: Int = 1
        const val TYPE_AD: Int = 2
        const val BANNER_TYPE_AD: String = "banner_type_ad"
    }
}
