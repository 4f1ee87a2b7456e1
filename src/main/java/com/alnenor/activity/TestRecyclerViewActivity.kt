/*
 * Shows a test screen with a button that jumps to the main activity, a spinning icon with an
 * elapsed-seconds counter, and a RecyclerView of 100 rows whose first three are ad cards. onCreate
 * builds the views in code, fills the adapter and starts AdScheduler, then starts the animation
 * and the timer. onDestroy cancels the scheduler, the timer and the animation. The adapter maps
 * each ItemData type to a holder type, and each ad holder loads, through an AdCardProxy, an ad id
 * chosen by its item's index.
 */
package com.alnenor.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.ad.proxy.AdCardProxy
import com.alnenor.extension.Density
import com.alnenor.util.AppUtils
import com.alnenor.utils.AdScheduler
import tracking.ClickTracker
import u4.EmptyAdCard
import v4.IAdCard

class TestRecyclerViewActivity : BaseActivity() {
    private lateinit var testButton: Button
    private lateinit var loadingImageView: ImageView
    private lateinit var timeTextView: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Created with the activity so createContentView can attach it to the RecyclerView before
     * initData fills it.
     */
    private val adapter = TestAdapter()

    /**
     * Zero means the timer has not started; while it stays zero the runnable neither updates the
     * text nor reschedules itself.
     */
    private var startTime: Long = 0

    // 定时更新时间的Runnable
    private val timeUpdateRunnable = object : Runnable {
        @SuppressLint("DefaultLocale")
        override fun run() {
            // Reposts itself every 100 ms once startTime is set, so 2500 ms after the start the
            // text reads "2.5s". The loop ends only when onDestroy removes the callback.
            if (startTime > 0) {
                val elapsed = (System.currentTimeMillis() - startTime) / 1000f
                timeTextView.text = String.format("%.1fs", elapsed)
                timeTextView.postDelayed(this, 100) // 每100ms更新一次
            }
        }
    }

    private fun createContentView(): View {
        // 测试按钮
        testButton = Button(this).apply {
            text = "测试按钮"
            layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    val margin = Density.dpToPx(0).toInt()
                    setMargins(margin, margin, margin, margin)
                }
            // Opens the main activity with no transition and closes this screen so it does not
            // stay in the back stack.
            setOnClickListener { v ->
                ClickTracker.trackClick(v)
                try {
                    // Any Throwable from resolving or starting the main activity is only printed,
                    // and the screen then stays open.
                    val mainActivityClass = AppUtils.getMainActivityClass(this@TestRecyclerViewActivity, null)
                    val intent = Intent(this@TestRecyclerViewActivity, mainActivityClass)
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    finish()
                } catch (tr: Throwable) {
                    tr.printStackTrace()
                }
            }
        }

        // 加载图标
        loadingImageView = ImageView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                Density.dpToPx(40).toInt(),
                Density.dpToPx(40).toInt()
            )
            setImageResource(R.drawable.icon_wind_direction_arrow)
            // 设置图片缩放方式
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // 时间显示文本框
        timeTextView = TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = Density.dpToPx(8).toInt()
            }
            text = "0.0s"
            textSize = 14f
            setTextColor(0xFF333333.toInt())
        }

        // 加载动画布局（水平排列图标和文本）
        val loadingLayout = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = Density.dpToPx(16).toInt()
                setMargins(0, margin, 0, margin) // 仅垂直方向有边距
            }
            addView(loadingImageView)
            addView(timeTextView)
        }

        // MATCH_PARENT height inside the vertical root fills whatever space is left below the
        // button and the loading row.
        recyclerView = RecyclerView(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            layoutManager = LinearLayoutManager(this@TestRecyclerViewActivity)
            adapter = this@TestRecyclerViewActivity.adapter
        }

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(testButton)
            addView(loadingLayout)
            addView(recyclerView)
        }
        return root
    }

    /**
     * Builds 100 rows where positions 0, 1 and 2 are ad cards with index 0, 1 and 2, and every
     * other position is a normal row.
     */
    private fun initData() {
        val list = mutableListOf<ItemData>()
        for (i in 0 until 100) {
            when (i) {
                0 -> list.add(ItemData(ItemType.AD_CARD, i, 0))
                1 -> list.add(ItemData(ItemType.AD_CARD, i, 1))
                2 -> list.add(ItemData(ItemType.AD_CARD, i, 2))
                else -> list.add(ItemData(ItemType.NORMAL, i))
            }
        }
        adapter.setData(list)
        // Started after the data is set; onDestroy cancels it with AdScheduler.cancel.
        AdScheduler.schedule(100, 100)
    }

    private fun startLoadingAnimation() {
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // One full turn per second, repeated forever at constant speed, until clearAnimation
            // in onDestroy.
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
        loadingImageView.startAnimation(rotateAnimation)

        // 开始时间更新
        startTime = System.currentTimeMillis()
        // Runs the first tick on the TextView's queue; after that the runnable reschedules itself.
        timeTextView.post(timeUpdateRunnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because initData and startLoadingAnimation use the lateinit views and
        // the adapter that is attached here.
        setContentView(createContentView())
        initData()
        startLoadingAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        AdScheduler.cancel()
        // 停止时间更新
        timeTextView.removeCallbacks(timeUpdateRunnable)
        // 停止动画
        loadingImageView.clearAnimation()
    }

    /**
     * ItemData objects persist in the adapter list, so the isAdLoad flag belongs to the item, not
     * to a recycled holder. Rebinding a holder that already holds this item's ad does not load it again.
     */
    data class ItemData(
        val type: ItemType,
        val position: Int,
        var index: Int = 0,
        var isAdLoad: Boolean = false,
    ) {
        override fun toString(): String {
            return "ItemData(type=$type, position=$position, index=$index, isAdLoad=$isAdLoad)"
        }
    }

    enum class ItemType {
        NORMAL,
        AD_CARD
    }

    // ViewHolder 类 - 普通项
    inner class NormalViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {
        val textView: TextView = itemView.findViewById(android.R.id.text1)

        /**
         * Inflating with attachToRoot false normally supplies layout params from the parent.
         * Either way the row height is forced to 40 dp.
         */
        init {
            // 设置固定高度
            var layoutParams = itemView.layoutParams
            if (layoutParams != null) {
                layoutParams.height = Density.dpToPx(40).toInt()
            } else {
                // 如果layoutParams为null，创建新的layoutParams
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Density.dpToPx(40).toInt()
                )
            }
            itemView.layoutParams = layoutParams
        }

        fun bind(item: ItemData) {
            textView.text = "Position: ${item.position}"
        }
    }

    // ViewHolder 类 - 广告卡片
    inner class AdCardViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_ad_card, parent, false)
        ) {
        val adCardView =
            itemView.findViewById<View>(R.id.adCard)

        /**
         * Wraps the inflated view when it implements IAdCard, and otherwise wraps an EmptyAdCard,
         * so bind can always call adProxy.
         */
        val adProxy =
            if (adCardView is IAdCard) AdCardProxy(adCardView) else AdCardProxy(
                EmptyAdCard()
            )

        /**
         * The item whose ad this holder last requested. It is compared by identity so that an
         * equal but different ItemData still triggers a new load.
         */
        private var loadedItem: ItemData? = null

        init {
            itemView.setBackgroundColor(0xffe0e0e0.toInt())
        }

        fun bind(item: ItemData) {
            // An item requests its ad again only when it is bound to a holder that does not already
            // hold its ad.
            if (loadedItem !== item) {
                item.isAdLoad = true
                loadedItem = item
                if (item.index != 0) {
                    item.index
                }
                // Index 0 gives "020", index 1 gives "021", and any other index, including 2,
                // gives "022".
                val adId = if (item.index == 0) {
                    "020"
                } else if (item.index == 1) {
                    "021"
                } else {
                    "022"
                }
                // The load is handed to adProxy.post instead of running inside bind.
                adProxy.post { loadAd(this, adId) }
            }
        }

        private fun loadAd(holder: AdCardViewHolder, adId: String) {
            holder.adProxy.load(adId, 0)
        }
    }

    // Adapter 类
    inner class TestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items: MutableList<ItemData> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // These values must match getItemViewType: 0 builds a normal row and 1 builds an ad
            // card. Any other value throws.
            return when (viewType) {
                0 -> NormalViewHolder(parent)
                1 -> AdCardViewHolder(parent)
                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        /**
         * The runtime holder class decides which bind runs. A holder of any other class is left
         * unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (holder) {
                is NormalViewHolder -> holder.bind(item)
                is AdCardViewHolder -> holder.bind(item)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (items[position].type) {
                ItemType.NORMAL -> 0
                ItemType.AD_CARD -> 1
            }
        }

        override fun getItemCount(): Int = items.size

        /**
         * Replaces the whole list and redraws every row. The adapter keeps the same ItemData
         * objects it receives, so flags set on them persist.
         */
        fun setData(newItems: List<ItemData>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Plain launch with no extras; the screen builds all of its content itself.
         */
        fun start(context: Context) {
            val intent = Intent(context, TestRecyclerViewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
