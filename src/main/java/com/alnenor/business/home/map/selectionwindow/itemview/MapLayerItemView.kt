/*
 * Custom ConstraintLayout item for one map layer choice. Construction inflates the layout, reads
 * the icon, size, tag and title attributes, fills the views and gives the item the unchecked look.
 * Icon bitmaps are loaded in the host's lifecycle coroutine scope, with errors passed to
 * CoroutineExceptionLogger, and are then shown at the icon size taken from the attributes. A click
 * changes the checked look through setViewChecked and reports to the MapLayerItemListener given to
 * setEventListener.
 */
package com.alnenor.business.home.map.selectionwindow.itemview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.roundCorners
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleIf
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.ui.colorcardview.CardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resource.ResourceHelper
import tracking.ClickTracker

@SuppressLint("UseKtx")
class MapLayerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only at the end of setViewChecked. Writing it directly changes no view, so the
     * click branch that runs and the look on screen can disagree.
     */
    var isChecked = false
    private val imageView: ImageView by lazy {
        findViewById(R.id.imageView)
    }

    private val ivCaiyunModel: ImageView by lazy {
        findViewById(R.id.ivCaiyunModel)
    }

    private val ivSvipTag: ImageView by lazy {
        findViewById(R.id.ivSvipTag)
    }

    private val selectView: ImageView by lazy {
        findViewById(R.id.selectView)
    }

    private val ivCheck: ImageView by lazy {
        findViewById(R.id.ivCheck)
    }

    private val tvTitle: TextView by lazy {
        findViewById(R.id.tvTitle)
    }

    private val tagViewStub: ViewStub by lazy {
        findViewById(R.id.tagViewStub)
    }

    private var text: String = ""
    /**
     * Read only by setViewChecked to decide on the model tag. It stays -1 until a caller sets it.
     */
    var mapLayerType = -1

    private val exceptionHandler = CoroutineExceptionLogger()
    private var layerIcon: Int = 0

    // 图标宽度
    internal var drawableWidth: Int = 0

    // 图标高度
    internal var drawableHeight: Int = 0

    // 是否为支持svip的标签
    private var showSvipTag = false

    // 是否为支持free的标签
    private var showFreeTag = false

    /**
     * Private and only read in the click handler. While false, clicking a checked item leaves it
     * checked and calls onItemChecked.
     */
    private var enableUnSelect = false

    private var eventListener: MapLayerItemListener? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_map_selection_item,
            this,
            true
        )
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.alnenor.activity.R.styleable.MapLayerItemView,
            0,
            0
        )
        // Attributes are read by index into the MapLayerItemView styleable. A missing value gives
        // 0 for the icon and sizes, false for the tags and an empty title.
        layerIcon =
            typedArray.getResourceId(3, 0)

        drawableWidth = typedArray.getDimension(
            2,
            0f
        ).toInt()

        drawableHeight = typedArray.getDimension(
            1,
            0f
        ).toInt()

        showSvipTag = typedArray.getBoolean(
            5, false
        )

        showFreeTag = typedArray.getBoolean(
            4, false
        )

        text =
            typedArray.getString(0) ?: ""
        // Recycled after the last read, because every value it holds has already been copied into
        // a field.
        typedArray.recycle()
        setUi()
        // Every new item starts unchecked. The model tag is judged here while mapLayerType is
        // still -1.
        setViewChecked(false)
        this.setOnClickListener {
            ClickTracker.onViewClicked(it)
            // An unchecked item becomes checked and calls onItemUnchecked. A checked item is
            // unchecked with onItemClicked only when enableUnSelect is true; otherwise it stays
            // checked and calls onItemChecked.
            if (!isChecked) {
                setViewChecked(true)
                eventListener?.onItemUnchecked(this)
            } else if (enableUnSelect) {
                setViewChecked(false)
                eventListener?.onItemClicked(this)
            } else {
                eventListener?.onItemChecked(this)
            }
        }
        if (showFreeTag) {
            showFreeTag()
        }
    }

    private fun setUi() {
        // 设置支出svip的标签
        ivSvipTag.setVisibleIf(
            showSvipTag
        )

        tvTitle.text = text
        // Without a lifecycle scope the method stops here. The title and SVIP tag are already set,
        // but no icon is loaded and imageView keeps its layout size.
        val lifecycleScope = getLifecycleScopeOrNull(this) ?: return
        // The coroutine is bound to the scope's lifecycle. Any uncaught exception goes to
        // exceptionHandler, which logs it.
        lifecycleScope.launch(
            (Dispatchers.Main + exceptionHandler),
            block = {
                val bgBitmap =
                    ResourceHelper.getDrawable(layerIcon)?.toBitmap()?.roundCorners(
                        dipToPxInt(6, context)
                    )
                val caiyunModeBitmap = ResourceHelper.getDrawable(
                    R.drawable.icon_model_card_tag
                )?.toBitmap()?.roundCorners(
                    dipToPxInt(6, context)
                )
                withContext(Dispatchers.Main) {
                    if (bgBitmap != null) {
                        imageView.setImageBitmap(bgBitmap)
                    }
                    if (caiyunModeBitmap != null) {
                        ivCaiyunModel.setImageBitmap(caiyunModeBitmap)
                    }
                    // Width and height come from the attributes in pixels, so a missing attribute
                    // writes 0. Reassigning layoutParams makes the view request a new layout.
                    imageView.layoutParams?.run {
                        this.height = drawableHeight
                        this.width = drawableWidth
                        imageView.layoutParams = this
                    }
                }
            }
        )
    }

    /** 显示免费标签 */
    private fun showFreeTag() {
        // ViewStub.inflate replaces the stub in its parent and works only once. It is reached only
        // from init, and any exception is printed rather than thrown.
        try {
            val inflatedView = tagViewStub.inflate()
            (inflatedView as? CardView)?.run {
                setVisible(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setViewChecked(isChecked: Boolean) {
        if (isChecked) {
            tvTitle.setTextColor(ResourceHelper.getColor(R.color.caiyun_green_2))
            setVisible(ivCheck)
            tvTitle.paint.setFakeBoldText(true)
            setVisible(selectView)
        } else {
            tvTitle.setTextColor(ResourceHelper.getColor(R.color.text33))
            setInvisible(ivCheck)
            tvTitle.paint.setFakeBoldText(false)
            setInvisible(selectView)
        }
        // 开启模型标签，且该图层需要显示标签时展示
        if (DataProvider.instance.isCncast()
            && MapLayerPresenter.allTagLayerIds.contains(this.mapLayerType)
            && !MapLayerPresenter.isLayerRestricted(this.mapLayerType)
        ) {
            // The model tag depends only on mapLayerType and presenter state, not on isChecked. A
            // caller that sets mapLayerType after construction must call setViewChecked again to
            // refresh the tag.
            setVisible(ivCaiyunModel)
        } else {
            setInvisible(ivCaiyunModel)
        }
        this.isChecked = isChecked
    }

    /**
     * 设置事件监听
     */
    fun setEventListener(listener: MapLayerItemListener) {
        // Holds a single listener; a later call replaces the earlier one.
        this.eventListener = listener

    }

}
