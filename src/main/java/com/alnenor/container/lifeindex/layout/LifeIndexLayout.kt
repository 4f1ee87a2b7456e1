/*
 * Shows one page of LifeIndex cards in a RecyclerView grid whose page layout is inflated
 * asynchronously in the view's lifecycle scope. Each public update is wrapped in
 * waitForJobAndExecute, which runs on the main dispatcher after joining the inflation job, so
 * calls made before inflation finishes are applied once binding exists. setData uses a four-column
 * grid with LifeIndexCardAdapter, while setDataFromLifeIndex switches to two columns, a spacing
 * decoration and LifeIndexCardAdapterStyle2. photoText and dateText cache the latest photography
 * and calendar descriptions so that later data sets receive them.
 */
package com.alnenor.container.lifeindex.layout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.LifeIndexLayoutPageBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.lifeindex.adapter.LifeIndexCardAdapter
import com.alnenor.container.lifeindex.adapter.LifeIndexCardAdapterStyle2
import com.alnenor.extension.dpToPxInt
import com.alnenor.extension.hasItemDecoration
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import analytics.TrackLifeIndexEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LifeIndexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until the asynchronous inflation completes.
     */
    private var binding: LifeIndexLayoutPageBinding? = null
    /**
     * The inflation coroutine, which every deferred action joins before running.
     */
    private var job: Job? = null

    private var pageIndex = 0
    private var data = mutableListOf<LifeIndex>()
    /**
     * Clicks go to eventListener; the show callback reports the one-based page, so page index 0 is
     * tracked as 1, but not once fromLifeIndex is set.
     */
    private val adapter = LifeIndexCardAdapter(
        context,
        { eventListener?.onItemClick(it) },
        { if (!fromLifeIndex) TrackLifeIndexEvent.trackLifeIndexShow(pageIndex + 1) })
    var eventListener: OnEventListener? = null

    private var photoText = ""
    private var dateText = ""

    // 异步加载布局，完成后再初始化列表
    init {
        // With no lifecycle scope, job stays null and nothing is inflated here, so deferred
        // actions run without waiting.
        job = this.getLifecycleScopeOrNull()?.launch {
            // Prevents a second inflation if binding was already set.
            if (this@LifeIndexLayout.binding!=null){
                return@launch
            }
            CoroutineLayoutInflater(context).inflate(
                R.layout.life_index_layout_page,
                LifeIndexLayoutPageBinding::bind,
                this@LifeIndexLayout
            )?.let {
                this@LifeIndexLayout.binding = it
                if (binding != null) {
                    initView()
                }
                // The root is added only after initView has wired the list.
                addView(it.root)
            }
        }
    }

    private fun initView() {
        binding?.apply {
            recyclerView.layoutManager =
                GridLayoutManager(context, 4)
            recyclerView.adapter = adapter
        }
    }

    fun setData(subList: List<LifeIndex>, pageIndex: Int) {
        this.pageIndex = pageIndex
        // Copy so later changes to the caller's list don't reach the adapter. The cached photo and
        // calendar texts, when not empty, are applied to it before display.
        val dataCopy = ArrayList(subList)
        this.data = dataCopy
         // Items are looked up by id in the copy, not in the caller's list.
         waitForJobAndExecute{
             photoText.takeIf { it.isNotEmpty() }?.let {
                 dataCopy.find { it.id == "PhotographyIndex" }?.desc = photoText
             }
             dateText.takeIf { it.isNotEmpty() }?.let {
                 dataCopy.find { it.id == "Calendar" }?.desc = dateText
             }
             // Adapter failures are printed rather than thrown to the caller.
             runCatching{
                 adapter.setData(dataCopy)
             }.onFailure {
                 it.printStackTrace()
             }
         }
    }

    /**
     * Only ever set to true; once set, the primary adapter stops reporting shows.
     */
    private var fromLifeIndex = false
    fun setDataFromLifeIndex(subList: List<LifeIndex>) {
        // Set right away, before the deferred block runs.
        fromLifeIndex = true
        val dataCopy = ArrayList(subList)
        waitForJobAndExecute {
            try {
                binding?.apply {
                    recyclerView.layoutManager =
                        GridLayoutManager(context, 2)
                    runCatching {
                       // Removes the first decoration so that repeated calls replace the spacing
                       // instead of adding it twice.
                       if (recyclerView.hasItemDecoration) {
                            recyclerView.removeItemDecorationAt(0)
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }

                    recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        private val spanCount = 2
                        private val spacing = 16.dpToPxInt(context).toInt()

                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            val position = parent.getChildAdapterPosition(view)
                            if (position == RecyclerView.NO_POSITION) return

                            // With no adapter the count is 0, so every item gets bottom spacing.
                            val totalCount = parent.adapter?.itemCount ?: 0 // 当前数据总数
                            val column = position % spanCount
                            val row = position / spanCount
                            val isLastColumn = column == spanCount - 1

                            // 水平间距：首列留左间距，末列留右间距
                            outRect.left = if (column == 0) spacing else 0
                            outRect.right = if (isLastColumn) spacing else 0

                            // 垂直间距：顶部间距通用
                            outRect.top = spacing
                            // For 5 items, positions 0 to 2 get no bottom spacing and positions 3
                            // and 4 do, since 5 - 2 = 3 and 5 - 1 = 4; for 4 items, only positions
                            // 2 and 3 get it.
                            outRect.bottom = if (
                                position < totalCount - spanCount &&  // 不在最后 spanCount 项内
                                position < (totalCount - totalCount % spanCount)  // 不在末尾不满一排的项内
                            ) 0 else spacing
                        }
                    })
                    // Both callbacks are empty, so eventListener receives no clicks in this mode,
                    // and cached photo and calendar texts are not applied to this list.
                    val adapterStyle = LifeIndexCardAdapterStyle2(
                        context,
                        fromLifeIndex,
                        {},
                        {})
                    recyclerView.adapter = adapterStyle
                    this@LifeIndexLayout.data = dataCopy
                    adapterStyle.setData(dataCopy)
                }
            }catch (e:Throwable){
               e.printStackTrace()
            }
        }

    }

    fun disableClick() {

    }


    /**
     * An index outside data throws inside the block and is only printed. Unlike the list form,
     * this copies the cached text even when it is empty.
     */
    fun setData(lifeIndex: LifeIndex, index: Int) {
        waitForJobAndExecute {
            try {
                data[index] = lifeIndex
                if (lifeIndex.id == "PhotographyIndex") {
                    lifeIndex.desc = photoText
                }

                if (lifeIndex.id == "Calendar") {
                    lifeIndex.desc = dateText
                }
                adapter.notifyDataSetChanged()
            }catch (e:Throwable){
                e.printStackTrace()
            }

        }

    }

    /**
     * Each call starts its own coroutine in a new scope that is not tied to the view's lifecycle.
     */
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            job?.join()
            action()
        }
    }

    /**
     * The text is cached, so a later setData call also applies it, and the whole list is redrawn.
     */
    fun setCalendarDate(text: String) {
        waitForJobAndExecute{
            try {
                dateText = text
                // 查找 id 为 "Calendar" 的元素，并设置 desc
                data.find { it.id == "Calendar" }?.desc = text
                adapter.notifyDataSetChanged()
            }catch (e:Throwable){
                e.printStackTrace()
            }

        }

    }

    fun setOnEventListener(listener: OnEventListener) {
        this.eventListener = listener
    }

    /**
     * Receives the card tapped in the four-column adapter.
     */
    interface OnEventListener {
        fun onItemClick(lifeIndex: LifeIndex)
    }

    /**
     * Mirrors setCalendarDate: the text is cached for later setData calls, and the current
     * photography item is updated and redrawn.
     */
    fun setPhotoSuggestion(text: String) {
        waitForJobAndExecute {
            try {
                photoText = text
                // 查找 id 为 "PhotographyIndex" 的元素，并设置 desc
                data.find { it.id == "PhotographyIndex" }?.desc = text
                adapter.notifyDataSetChanged()
            }catch (e:Throwable){
                e.printStackTrace()
            }

        }
    }

}
