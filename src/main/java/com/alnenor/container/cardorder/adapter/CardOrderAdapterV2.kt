/*
 * A RecyclerView adapter for order cards in which each row shows a card's name, optional tips, an
 * add or remove icon and a sort handle. Tapping a row's action area flips the card's isAdded flag,
 * reports the card through click and drops it from cards. A long press on the sort handle vibrates
 * and starts a vertical drag through touchHelper, which swaps entries in cards as rows move.
 * getOrderString then reads the current order. Drags run only once the caller attaches touchHelper
 * to the RecyclerView.
 */
package com.alnenor.container.cardorder.adapter

import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.bean.OrderCard
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import tracking.ClickTracker

/**
 * click receives the tapped card and true when it was removed, or false when it was added.
 */
class CardOrderAdapterV2(
    val click: (OrderCard, Boolean) -> Unit
) : RecyclerView.Adapter<CardOrderAdapterV2.ItemViewHolder>() {
    private var inflater: LayoutInflater? = null
    private var vibrator: Vibrator? = null

    /**
     * Assigning a new list redraws every row; in-place changes from taps and drags send their own
     * notify calls instead.
     */
    var cards: MutableList<OrderCard> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Built on first use, which is the first startDrag from a long press.
     */
    val touchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // Only up and down drags are allowed, and the swipe flags are zero.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    0 //屏蔽左右滑动事件
                )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Swapping the backing list keeps it in step with the moved rows, so
                // getOrderString reflects the dragged order.
                java.util.Collections.swap(
                    cards,
                    viewHolder.bindingAdapterPosition,
                    target.bindingAdapterPosition
                )
                notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                //向上或者向下滑动, 不做任何处理
            }

            // Runs when a drag ends and rebinds all rows after the moves.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                notifyDataSetChanged()
            }

            // Drags start only from the sort handle's long press, never from a long press anywhere
            // on the row.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }
        })

    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCardAction: ImageView = itemView.findViewById(R.id.iv_card_action)
        val content: View = itemView.findViewById(com.bun.miitmdid.R.id.content)
        val cardActionDelegate: View = itemView.findViewById(R.id.view_card_action_delegate)
        val tvCardName: TextView = itemView.findViewById(R.id.tv_card_name)
        val tvCardTips: TextView = itemView.findViewById(R.id.tv_card_tips)
        val ivSort: View = itemView.findViewById(R.id.iv_sort)
        val sortDelegate: View = itemView.findViewById(R.id.view_sort_delegate)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val card = cards[position]
        // Hidden cards stay in cards, and so in getOrderString, but collapse to zero height and
        // margin; both branches are needed because recycled holders keep the earlier layout
        // values.
        if (!card.isVisible) {
            val itemView = holder.itemView
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.height = 0
                it.topMargin = 0
                itemView.layoutParams = it
            }
        } else {
            val itemView = holder.itemView
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.topMargin = Density.dpToPx(10).toInt()
                itemView.layoutParams = it
            }
        }
        // An added, removable card shows remove; an added, fixed card shows cant-remove; a card
        // not yet added shows add.
        holder.ivCardAction.setImageResource(
            if (card.isAdded) {
                if (card.removable) {
                    R.drawable.card_order_remove
                } else {
                    R.drawable.card_order_cant_remove
                }
            } else {
                R.drawable.card_order_add
            }
        )

        holder.tvCardName.text = card.cardName
        holder.tvCardTips.text = card.cardTips
        holder.tvCardTips.visibility = if (TextUtils.isEmpty(card.cardTips)) View.GONE else View.VISIBLE

        // Sorting is offered only for added cards, and the handle's delegate is disabled
        // otherwise.
        holder.ivSort.visibility = if (!card.isAdded) View.GONE else View.VISIBLE
        holder.sortDelegate.isEnabled = card.isAdded
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // The inflater is created once from the first parent's context and reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(R.layout.item_card_order, parent, false)
        return ItemViewHolder(view).apply {
            // Added cards are removed only when removable; other cards get added
            cardActionDelegate.setOnClickListener {
                ClickTracker.onViewClick(it)
                // Skips taps on a row whose position is not yet known, such as one being removed.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val card = cards[bindingAdapterPosition]
                // An added card that is not removable is left unchanged; in every other case the
                // card leaves this list.
                if (card.isAdded) {
                    if (card.removable) {
                        card.isAdded = false
                        click(card, true)
                        cards.remove(card)
                        notifyItemRemoved(bindingAdapterPosition)
                    }
                } else {
                    card.isAdded = true
                    click(card, false)
                    cards.remove(card)
                    notifyItemRemoved(bindingAdapterPosition)
                }
            }
            sortDelegate.setOnLongClickListener {
                // The system vibrator is looked up on the first long press and then reused.
                if (vibrator == null) {
                    vibrator = itemView.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                vibrator?.vibrate(70L)
                touchHelper.startDrag(this)
                true
            }
        }
    }

    /**
     * For example, cards with ids a, b and c in that order give "a,b,c".
     */
    fun getOrderString() = cards.joinToString(separator = ",") { it.cardId }

    override fun getItemCount(): Int = cards.size
}
