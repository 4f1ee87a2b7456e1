/*
 * Shows a full-screen popup where the user drags life index tiles in a 4-column grid to reorder
 * them, or resets them to the saved order. The passed list is the adapter's data and is reordered
 * in place by both drag moves and reset. Either action sets orderChanged and turns the reset text
 * green or grey. When the popup is dismissed and the order really changed, the new comma-joined id
 * string is published to WeatherViewModel and stored in preferences.
 */
package com.alnenor.popwindow

import analytics.TrackLifeIndexEvent
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.LifeIndexSortLayoutBinding
import com.alnenor.adapter.LifeIndexSortAdapter
import com.alnenor.bean.LifeIndex
import com.alnenor.huawei.R
import com.alnenor.repo.LifeIndexDataRepo
import com.alnenor.util.PreferenceStore
import com.alnenor.view.CommonToolbar
import com.alnenor.viewmodel.WeatherViewModel

class LifeIndexSortWindow(
    activity: Activity,
    lifeIndexs: ArrayList<LifeIndex>,
    order: String
) {
    private lateinit var popupWindow: PopupWindow
    var activity: Activity = activity
    private var view: View =
        LayoutInflater.from(activity).inflate(R.layout.life_index_sort_layout, null)

    /**
     * This is resolved only on first use, which happens on dismiss with a changed order. The
     * activity must then be a FragmentActivity, or the cast throws.
     */
    private val weatherViewModel: WeatherViewModel by lazy {
        ViewModelProvider(this.activity as FragmentActivity).get(WeatherViewModel::class.java)
    }
    /**
     * This is set by reset or by a drag that ends at a different position. It gates the save on
     * dismiss.
     */
    private var orderChanged: Boolean = false

    interface OrderChangeListener {
        fun onOrderChanged(order: String)
    }

    init {
        // The popup is focusable and fills the parent. A background drawable is set so that
        // touches outside the window take effect.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.paypop_anim_style
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isClippingEnabled = true
        // This is the starting order as ids joined by commas, for example "a,b,c", with no
        // trailing comma.
        val sb = StringBuffer()
        for (i in 0..(lifeIndexs.size - 1)) {
            sb.append(lifeIndexs[i].id)
            if (i != lifeIndexs.size - 1) {
                sb.append(",")
            }
        }
        val lifeIndexSortLayoutBinding = LifeIndexSortLayoutBinding.bind(view)
        val savedOrder: String =
            PreferenceStore.getInstance()
                .get("LIFE_INDEX_LIST", LifeIndexDataRepo.indexNames)
        // When the current order already equals the saved preference order, the reset text starts
        // greyed.
        if (TextUtils.equals(sb.toString(), savedOrder)) {
            lifeIndexSortLayoutBinding.lifeIndexSortTittlebar.rightTv.setTextColor(
                activity.getColor(R.color.textAA)
            )
        }
        lifeIndexSortLayoutBinding.lifeIndexSortTittlebar.setOnEventListener(object :
            CommonToolbar.ToolbarListener() {
            override fun onLeftClick(v: View?) {
                super.onLeftClick(v)
                popupWindow.dismiss()
            }

            // 恢复默认排序
            override fun onRightClick(v: View?) {
                super.onRightClick(v)
                orderChanged = true
                TrackLifeIndexEvent.trackLifeIndexSort("reset", "default", "default")
                lifeIndexSortLayoutBinding.lifeIndexSortTittlebar.rightTv.setTextColor(
                    this@LifeIndexSortWindow.activity.getColor(
                        R.color.textAA
                    )
                )
                // For each id in the saved order, the matching item is moved from lifeIndexs into
                // ranks. The loop breaks right after the removal, so the iterator is not used
                // again.
                val ranks: ArrayList<LifeIndex> = ArrayList()
                val order: String =
                    PreferenceStore.getInstance()
                        .get("LIFE_INDEX_LIST", LifeIndexDataRepo.indexNames)
                val split =
                    order.split(",")
                split.forEach { s ->
                    for (lifeIndex in lifeIndexs) {
                        if (TextUtils.equals(s, lifeIndex.id)) {
                            lifeIndexs.remove(lifeIndex)
                            ranks.add(lifeIndex)
                            break
                        }
                    }
                }
                // Items whose id is not in the saved order stay in front, in their current order.
                // For example, current ids c,a,x,b with saved order "a,b,c" become x,a,b,c.
                lifeIndexs.addAll(ranks)
                lifeIndexSortLayoutBinding.lifeIndexSortRecyclerview.adapter?.notifyDataSetChanged()
            }
        })
        lifeIndexSortLayoutBinding.lifeIndexSortRecyclerview.layoutManager =
            GridLayoutManager(activity, 4)

        // The adapter holds the same list instance, so changes to lifeIndexs show after a notify
        // call.
        var mAdapter = LifeIndexSortAdapter(activity, lifeIndexs)
        lifeIndexSortLayoutBinding.lifeIndexSortRecyclerview.adapter = mAdapter

        // These locals record one drag gesture. They are filled in onSelectedChanged, updated in
        // onMoved and cleared in clearView.
        var isItemDrag = false
        var dragFromPosition = -1
        var dragToPosition = -1
        var dragItem: LifeIndex? = null
        var itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.elevation = 0f
                // A drag that never moved keeps from equal to to, so nothing is tracked. Positions
                // are reported from 1: a drag from index 0 to index 2 is sent as "1" and "3".
                if (dragFromPosition != -1 && dragToPosition != -1) {
                    if (dragFromPosition != dragToPosition) {
                        dragItem?.let {
                            TrackLifeIndexEvent.trackLifeIndexSort(
                                it.title.toString(),
                                (dragFromPosition + 1).toString(),
                                (dragToPosition + 1).toString()
                            )
                            orderChanged = true
                            // A real move turns the reset text green, which undoes the grey set at
                            // start or by reset.
                            lifeIndexSortLayoutBinding.lifeIndexSortTittlebar.rightTv.setTextColor(
                                Color.parseColor("#00B976")
                            )
                        }
                    }
                }
                // These are reset on every release, so the next gesture starts from -1.
                dragFromPosition = -1
                dragToPosition = -1
                dragItem = null
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // A tile is raised to 8 while it is dragged and flat otherwise.
                if (isItemDrag) {
                    viewHolder.itemView.elevation = 8f
                } else {
                    viewHolder.itemView.elevation = 0f
                }
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }

            override fun onMoved(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                fromPos: Int,
                target: RecyclerView.ViewHolder,
                toPos: Int,
                x: Int,
                y: Int
            ) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
                // This runs for each step of a drag, so dragToPosition ends at the last target.
                // The list and the adapter move together to keep positions in step.
                dragToPosition = toPos
                val removeAt = lifeIndexs.removeAt(fromPos)
                lifeIndexs.add(toPos, removeAt)
                mAdapter.notifyItemMoved(fromPos, toPos)
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // The start position is read once, when a drag begins. The bounds check keeps
                // dragItem null if the adapter position is -1.
                isItemDrag = actionState == ItemTouchHelper.ACTION_STATE_DRAG
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    // 拖拽
                    dragFromPosition = viewHolder.adapterPosition
                    dragToPosition = dragFromPosition
                    if (dragFromPosition >= 0 && dragFromPosition < lifeIndexs.size) {
                        dragItem = lifeIndexs[dragFromPosition]
                    }
                }
                super.onSelectedChanged(viewHolder, actionState)
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Tiles can be dragged in all four grid directions. Swiping is off.
                val dragFlags: Int =
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder?,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                super.onChildDrawOver(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Every hovered target is accepted, so onMoved does the actual reordering.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })
        itemTouchHelper.attachToRecyclerView(lifeIndexSortLayoutBinding.lifeIndexSortRecyclerview)

        popupWindow.showAtLocation(
            activity.window.decorView,
            Gravity.CENTER,
            0,
            0
        )
        // The final order is compared with the order passed to the constructor, not with the saved
        // preference.
        popupWindow.setOnDismissListener {
            if (orderChanged) {
                val orderStr = StringBuffer()
                for (i in 0..(lifeIndexs.size - 1)) {
                    orderStr.append(lifeIndexs[i].id)
                    if (i != lifeIndexs.size - 1) {
                        orderStr.append(",")
                    }
                }
                // 判断和原来的顺序是否一样。如果不一样则赋值 lifeIndexOrder
                if (!TextUtils.equals(orderStr.toString(), order)) {
                    // The ViewModel receives both the id string and the reordered list. The same
                    // string is stored under its own preference key.
                    weatherViewModel.lifeIndexOrder.value = Pair(orderStr.toString(), lifeIndexs)
                    PreferenceStore.getInstance()
                        .put("KEY_LIFE_INDEX_LIST_USER_MOVE", orderStr.toString())
                }

            }
        }
    }
}
