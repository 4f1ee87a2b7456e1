/*
 * Hosts a fixed set of card views in a LinearLayout and shows them in a stored, user-changeable
 * order without moving the views themselves. Sortable children are recorded once in allCards, each
 * with its inflation index as count. applyOrder rebuilds orderedCards from them using the visible
 * and hidden uid lists from CardOrderUtils, and the getChildAt override then hands out children by
 * that count, so index-based walks see the sorted order. refreshOrder runs applyOrder, then
 * updateCardVisibility, then scheduleLayout, and styleCards re-applies margins, elevation and
 * corners after each layout. The type property picks the picture or map variant of every
 * CardOrderUtils lookup.
 */
package com.alnenor.view.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import app.card.model.CardState
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.container.cards.BaseCard
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.isVisible
import com.alnenor.utils.CardOrderUtils
import com.alnenor.view.BottomSheet

/**
 * allCards is filled only in onFinishInflate, so only the sortable children present at inflation
 * take part in ordering.
 */
class CardPackage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Changing the type re-reads the order for the new variant and restyles; assigning the current
     * value does nothing.
     */
    var type: Int = BottomSheet.PIC_TYPE
        set(value) {
            if (field != value) {
                field = value
                refreshOrder()
                styleCards()
            }
        }

    /**
     * One state per sortable child from inflation, with count set to its raw child index;
     * applyOrder starts over from these on every call.
     */
    private val allCards = mutableListOf<CardState>()
    /**
     * The working order: each count is the child slot the card is shown in, and counts stay
     * ascending along the list, so list order is display order.
     */
    private val orderedCards = mutableListOf<CardState>()
    /**
     * True while a layoutRunnable is queued; see scheduleLayout.
     */
    private var layoutScheduled = false
    /**
     * Margin that styleCards gives to the picture variant's top card and to map cards other than
     * the top one.
     */
    private var currentMargin = 0

    /**
     * Clears the flag before requesting layout, so a scheduleLayout made during that layout can
     * queue another pass.
     */
    private val layoutRunnable: Runnable = Runnable {
        layoutScheduled = false
        requestLayoutSafely()
    }

    /**
     * Corner radius, elevation and side margin below are applied only to a float-style top card in
     * the map variant.
     */
    private val cornerRadius: Float = PixelUtils.dpToPx(context, 5.76f)
    private val cardElevation: Float = PixelUtils.dpToPx(context, 0.5f)
    private val horizontalMargin: Int = context.resources.getDimension(R.dimen.card_horizontal_margin).toInt()

    /**
     * Header background height minus its top margin; onDraw places the picture variant's backdrop
     * relative to this offset.
     */
    private val topOffset: Float =
        context.resources.getDimension(R.dimen.main_weather_bg_height) -
            context.resources.getDimension(R.dimen.main_weather_marginTop)

    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.white_skin)
    }

    init {
        // ViewGroups skip onDraw by default; without this the backdrop in onDraw would never be
        // drawn.
        setWillNotDraw(false)
    }

    // Sortable children are returned in their current sorted order.
    override fun getChildAt(index: Int): View {
        val child = super.getChildAt(index)
        if (child !is SortableCard) return child
        // Returns the card whose state has count equal to index. For example, if C was inflated at
        // index 2 but now has count 0, getChildAt(0) returns C. Non-sortable children, and any
        // index with no matching state (as before onFinishInflate fills the list), fall back to
        // the real child.
        return orderedCards.firstOrNull { it.count == index }?.cardPackage as? View ?: child
    }

    /**
     * Sums current heights of VISIBLE children only, in sorted order; GONE and INVISIBLE cards add
     * nothing.
     */
    fun getRealHeight(): Int {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                height += child.height
            }
        }
        return height
    }

    /**
     * Moves a card to list index position, then hands the slots back in their old count order, so
     * only the cards change places. Example: A, B, C with counts 0, 2, 3; moving C to 0 gives C,
     * A, B with counts 0, 2, 3, so getChildAt(0) now returns C. An unknown card or an out-of-range
     * position leaves the order untouched.
     */
    fun moveCardTo(sortableCard: SortableCard, position: Int) {
        val sourceIndex = orderedCards.indexOfFirst { it.cardPackage?.uid == sortableCard.uid }
        if (sourceIndex == -1) return

        val positions = orderedCards.map { it.count }
        val target = orderedCards[sourceIndex]
        if (orderedCards.getOrNull(position) == null) return

        orderedCards.removeAt(sourceIndex)
        orderedCards.add(position, target)

        // Pairs each former count with the card now at that list index, which keeps the counts
        // ascending.
        positions.zip(orderedCards).forEach { (pos, state) ->
            state.count = pos
        }

        scheduleLayout()
    }

    /**
     * Searches allCards, so it finds a card whatever its order or visibility.
     */
    fun findCardByUid(uid: String): SortableCard? {
        return allCards.firstOrNull { it.uid == uid }?.cardPackage
    }

    // Position of the card among the visible sortable children, or -1.
    fun indexOfCardByUid(uid: String): Int {
        // Counts only visible sortable children, in sorted getChildAt order; any error while
        // walking is printed and reported as -1.
        return try {
            var index = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is SortableCard && child.isVisible()) {
                    if (child.uid == uid) return index
                    index++
                }
            }
            -1
        } catch (e: Throwable) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Rebuilds orderedCards from allCards. Cards named in visibleStr take over the slots those
     * same cards occupy, in ascending slot order, and fill them in the order listed; unlisted
     * cards keep their slots. Visible flags come from the enabled check for the current type, then
     * cards in hiddenStr are marked hidden, and finally user-edited visible cards return to their
     * rank in the previous order.
     */
    fun applyOrder(visibleStr: String?, hiddenStr: String?, isInit: Boolean = false) {
        // Collects the cards found in visibleStr, in the order listed.
        val hiddenTruly = ArrayList<CardState>()
        hiddenTruly.clear()

        // Snapshot of the previous order, used at the end to restore user-edited cards.
        val originCards = ArrayList<CardState>(orderedCards.map { it.copy(it) })
        orderedCards.clear()
        orderedCards.addAll(allCards.map { it.copy(it) })

        if (visibleStr != null) {
            val swapPairs = ArrayList<Pair<Int, Int>>()
            visibleStr.split(SEPARATOR).forEach { uid ->
                val idx = orderedCards.indexOfFirst { it.uid == uid }
                val card = orderedCards.getOrNull(idx)
                if (card != null) {
                    card.visible = if (type == BottomSheet.PIC_TYPE) {
                        CardOrderUtils.isCardEnabled(card.uid)
                    } else {
                        CardOrderUtils.isMapCardEnabled(card.uid)
                    }
                    hiddenTruly.add(card)
                    // Records the card's current slot and count; the slots are handed out below in
                    // ascending order.
                    swapPairs.add(Pair(idx, card.count))
                }
            }

            if (originCards.size > 1) {
                originCards.sortWith(compareBy<CardState> { it.count })
            }
            if (swapPairs.size > 1) {
                swapPairs.sortWith(compareBy<Pair<Int, Int>> { it.first })
            }

            // Put the listed cards into the freed slots in the listed order.
            swapPairs.zip(hiddenTruly) { (idx, count), card ->
                card.count = count
                // Example: A, B, C with counts 0, 1, 2 and visibleStr "C,A" give pairs (2,2) and
                // (0,0), sorted to (0,0) and (2,2); C goes to slot 0 with count 0 and A to slot 2
                // with count 2, giving C, B, A.
                orderedCards[idx] = card
            }
        }

        // Runs after the visible list, so a uid in both lists ends up hidden; uids with no state
        // are ignored.
        if (hiddenStr != null && hiddenStr.isNotEmpty()) {
            hiddenStr.split(SEPARATOR).forEach { uid ->
                orderedCards.firstOrNull { it.uid == uid }?.visible = false
            }
        }

        // Keeps the first state for each card uid and drops later repeats.
        val dedupedCards = orderedCards.distinctBy { it.cardPackage?.uid }
        orderedCards.clear()
        orderedCards.addAll(dedupedCards)

        // originCards is empty on the first call from onFinishInflate, so this step acts only on
        // later calls. Each user-edited, visible card goes to its index in the previous count
        // order, and each move schedules a layout.
        originCards.forEachIndexed { index, card ->
            val pkg = card.cardPackage
            if (pkg is EditAbleCard && pkg.isUserEdit) {
                if ((pkg as View).isVisible()) moveCardTo(pkg, index)
            }
        }
    }

    /**
     * Outside Chinese-language locales only CARD_C09 is suppressed; in Chinese no card is.
     */
    fun isCardSuppressed(uid: String): Boolean {
        if (AppUtils.isChineseLanguage(context)) return false
        return when (uid) {
            Statics.CARD_C09 -> true
            else -> false
        }
    }

    fun scheduleLayout() {
        // Several calls in one frame collapse into a single posted pass. The flag is cleared when
        // the runnable runs or the view is detached.
        if (layoutScheduled) return
        layoutScheduled = true
        removeCallbacks(layoutRunnable)
        post(layoutRunnable)
    }

    /**
     * Requests layout at once when no layout is pending above this view; otherwise it posts the
     * request to run later. Any exception is printed and swallowed.
     */
    fun requestLayoutSafely() {
        try {
            if (isLayoutIdle()) {
                requestLayout()
            } else {
                post { requestLayout() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Outside a layout pass, true only when no ancestor has a layout request pending; during this
     * view's own layout, true only when this view has none pending.
     */
    fun isLayoutIdle(): Boolean {
        if (!isInLayout) {
            var p: ViewParent? = this.parent
            while (p != null && !p.isLayoutRequested) {
                p = p.parent
            }
            return p == null
        }
        return !isLayoutRequested
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a queued pass so it does not run on a detached view, and clears the flag so a
        // later scheduleLayout posts a new pass.
        removeCallbacks(layoutRunnable)
        layoutScheduled = false
    }

    /**
     * First VISIBLE BaseCard in sorted order, or null.
     */
    private fun getTopCard(): BaseCard? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is BaseCard && child.visibility == View.VISIBLE) return child
        }
        return null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only the picture variant paints. With a float-style top card it fills the full width
        // from 50dp above topOffset down to topOffset plus the card's height plus 10dp, drawn
        // before the children.
        val topCard = if (type == BottomSheet.PIC_TYPE) getTopCard() else null
        if (topCard != null && topCard.isFloatStyle && type == BottomSheet.PIC_TYPE) {
            canvas.drawRect(
                0f,
                topOffset - Density.dpToPxInt(50),
                width.toFloat(),
                topOffset + topCard.height + PixelUtils.dpToPxSystem(10f),
                backgroundPaint,
            )
        }
    }

    /**
     * Uses super.getChildAt so the raw inflation order is recorded, then applies the stored order
     * for the initial type. Unlike refreshOrder, it neither updates visibility nor schedules a
     * layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = super.getChildAt(i)
            if (child is SortableCard) {
                allCards += CardState(
                    uid = child.uid,
                    count = i,
                    cardPackage = child,
                    visible = child.visibility == View.VISIBLE,
                )
            }
        }
        // The first key supplies the visible list and the second the hidden list: keys 1 and 2 for
        // the picture type, 3 and 4 for the other.
        applyOrder(
            if (type == BottomSheet.PIC_TYPE) CardOrderUtils.getCardOrderString(1) else CardOrderUtils.getCardOrderString(3),
            if (type == BottomSheet.PIC_TYPE) CardOrderUtils.getCardOrderString(2) else CardOrderUtils.getCardOrderString(4),
            true,
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Styling runs after every layout pass so decoration follows whichever card is currently
        // on top.
        styleCards()
    }

    fun refreshOrder() {
        applyOrder(
            if (type == BottomSheet.PIC_TYPE) CardOrderUtils.getCardOrderString(1) else CardOrderUtils.getCardOrderString(3),
            if (type == BottomSheet.PIC_TYPE) CardOrderUtils.getCardOrderString(2) else CardOrderUtils.getCardOrderString(4),
            false,
        )
        // Order matters: visibility reads the freshly rebuilt orderedCards, and the layout request
        // then places cards in their new slots.
        updateCardVisibility()
        scheduleLayout()
    }

    /**
     * Walks sortable children in sorted order. A card disabled for this type or suppressed for the
     * locale is GONE and flagged hidden. Otherwise a displayed, unlocked card that is not
     * user-edited or data-hidden takes its visibility from state.visible. Last, for uids accepted
     * by CardOrderUtils.isCardVisible, applyVisibility gets state.visible, which can override the
     * step before.
     */
    fun updateCardVisibility() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is SortableCard) {
                // Children with no state in orderedCards are left as they are.
                val state = orderedCards.firstOrNull { it.uid == child.uid } ?: continue
                // Reset first so the flag reflects only this pass.
                child.isHideByOrder = false
                if (isCardOrderable(state.uid) || isCardSuppressed(state.uid)) {
                    child.visibility = View.GONE
                    child.isHideByOrder = true
                    continue
                }
                val isUserEditable = child is EditAbleCard && (child.isUserEdit || child.isDataHide)
                if (isCardSortable(state.uid) && isCardMovable(state.uid) && isUserEditable == false) {
                    if (!state.visible) {
                        child.visibility = View.GONE
                        child.isHideByOrder = true
                    } else {
                        child.visibility = View.VISIBLE
                    }
                }
                if (CardOrderUtils.isCardVisible(state.uid)) {
                    if (!state.visible) {
                        child.isHideByOrder = true
                    }
                    child.applyVisibility(state.visible, state.visible)
                }
            }
        }
    }

    /**
     * True when the card is not enabled for the current type; updateCardVisibility hides such
     * cards outright.
     */
    fun isCardOrderable(uid: String): Boolean {
        return if (type == BottomSheet.PIC_TYPE) {
            CardOrderUtils.isCardEnabled(uid).not()
        } else {
            CardOrderUtils.isMapCardEnabled(uid).not()
        }
    }

    /**
     * True when the card is not locked for the current type.
     */
    fun isCardMovable(uid: String): Boolean {
        return if (type == BottomSheet.PIC_TYPE) {
            CardOrderUtils.isCardNotLocked(uid)
        } else {
            CardOrderUtils.isMapCardNotLocked(uid)
        }
    }

    /**
     * True when the card is marked displayed for the current type.
     */
    fun isCardSortable(uid: String): Boolean {
        return if (type == BottomSheet.PIC_TYPE) {
            CardOrderUtils.isCardDisplayed(uid)
        } else {
            CardOrderUtils.isMapCardDisplayed(uid)
        }
    }

    /**
     * Clears every card's decoration, then styles by type. In the picture variant only the top
     * card's margin is set. In the map variant a float-style top card gets elevation, radius and
     * side margins, any other top card gets a top-rounded background, and every MarginCard gets a
     * margin.
     */
    fun styleCards() {
        clearCardMargins(this)

        if (type == BottomSheet.PIC_TYPE) {
            val topMarginPackage = getTopCard()
            if (topMarginPackage != null && topMarginPackage is MarginCard) {
                topMarginPackage.margin = currentMargin
            }
            return
        }

        val topCard = getTopCard()
        if (topCard != null) {
            if (topCard.isFloatStyle) {
                topCard.setCardElevation(cardElevation)
                topCard.setRadius(cornerRadius)
                val params = topCard.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.leftMargin = horizontalMargin
                    params.rightMargin = horizontalMargin
                }
            } else {
                topCard.setBackgroundResource(R.drawable.bg_white_top_corner_12dp)
            }
        }

        allCards.forEach { state ->
            val pkg = state.cardPackage
            if (pkg is MarginCard) {
                // The top card gets twice horizontalMargin and every other MarginCard
                // currentMargin; cardMargin lives in the companion, so all instances share it and
                // it keeps the value written for the last MarginCard in allCards.
                if (state.cardPackage == topCard) {
                    cardMargin = horizontalMargin
                    pkg.margin = cardMargin * 2
                } else {
                    cardMargin = currentMargin
                    pkg.margin = cardMargin
                }
            }
        }
    }

    /**
     * Recurses into nested ViewGroups but not into BaseCards, and leaves MapProgressCard
     * untouched; for this view, children come in sorted order through getChildAt.
     */
    fun clearCardMargins(root: ViewGroup) {
        for (i in 0 until root.childCount) {
            when (val child = root.getChildAt(i)) {
                is BaseCard -> {
                    if (child is MapProgressCard) continue
                    child.setCardElevation(0f)
                    child.setRadius(0f)
                    val params = child.layoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        params.leftMargin = 0
                        params.rightMargin = 0
                    }
                }
                is ViewGroup -> clearCardMargins(child)
            }
        }
    }

    /**
     * Implemented by each card that takes part in ordering: uid links it to its CardState, and
     * updateCardVisibility sets isHideByOrder when the order hides it.
     */
    interface SortableCard {
        val uid: String
        var isHideByOrder: Boolean
    }

    /** A sortable card that the order can hide. */
    interface HideByOrderCard : SortableCard

    /**
     * Cards whose margin styleCards sets.
     */
    interface MarginCard {
        var margin: Int
    }

    /**
     * A card with isUserEdit or isDataHide skips the order-driven visibility step, and a
     * user-edited one keeps its previous rank in applyOrder.
     */
    interface EditAbleCard {
        var isUserEdit: Boolean
        var isDataHide: Boolean
    }

    interface UserEditableCard : EditAbleCard

    /**
     * Made public so code outside the view can measure a child against this layout's specs;
     * behaviour is the LinearLayout default.
     */
    public override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
    }

    /**
     * Card uids, the order-string separator and default card flags, shared by every CardPackage.
     */
    companion object Statics {
        const val CARD_C01 = "C01"
        const val CARD_C02 = "C02"
        const val CARD_C03 = "C03"
        const val CARD_C04 = "C04"
        const val CARD_C05 = "C05"
        const val CARD_C06 = "C06"
        const val CARD_C07 = "C07"
        const val CARD_C08 = "C08"
        const val CARD_C09 = "C09"
        const val CARD_C10 = "C10"
        const val CARD_C11 = "C11"
        const val CARD_C12 = "C12"
        const val CARD_C13 = "C13"
        const val CARD_C14 = "C14"
        const val CARD_C15 = "C15"
        const val CARD_C16 = "C16"
        const val CARD_C17 = "C17"
        const val CARD_C18 = "C18"
        const val CARD_AD20 = "AD20"
        const val CARD_AD21 = "AD21"
        const val CARD_AD22 = "AD22"

        const val CARD_LIMIT = 6

        @Deprecated(message = "活动卡片不可排序")
        const val ACTIVITY_KEY = "activity"

        /**
         * Splits the stored order strings read by applyOrder.
         */
        const val SEPARATOR = ","

        /**
         * The full default order as one separator-joined uid string, in the same format applyOrder
         * reads.
         */
        val defaultOrder = arrayOf(
            CARD_C02, CARD_C03, CARD_AD20, CARD_C04, CARD_C12, CARD_C13, CARD_C14, CARD_C15,
            CARD_C01, CARD_C05, CARD_C06, CARD_AD21, CARD_C07, CARD_C08, CARD_C09, CARD_C10,
            CARD_C11, CARD_C16, CARD_AD22
        ).joinToString(SEPARATOR)

        var cardTag = "HomeCrad_A"

        /**
         * Written by styleCards on every pass; see there.
         */
        var cardMargin = 0

        /** A/B group of the home card design: "Control" unless an experiment sets another. */
        var designGroup = "Control"

        fun getAbGroup(): String = designGroup

        /**
         * True only for C07 to C11 and C16.
         */
        fun isSpecialCard(cardId: String): Boolean {
            return when (cardId) {
                Statics.CARD_C07,
                Statics.CARD_C08,
                Statics.CARD_C09,
                Statics.CARD_C10,
                Statics.CARD_C11,
                Statics.CARD_C16 -> true
                else -> false
            }
        }

        /** Before the server's card order has loaded: a card may be removed unless isRemovableCard says no. */
        fun isDefaultDisplayed(cardId: String): Boolean = isRemovableCard(cardId)

        /** Before the server's card order has loaded, every card but the ad slots shows in the order list. */
        fun isDefaultEnabled(cardId: String): Boolean = !cardId.startsWith("AD")

        /**
         * C12 to C15 and the three AD slots return false; every other uid, known or not, returns
         * true.
         */
        fun isRemovableCard(cardId: String): Boolean {
            return when (cardId) {
                Statics.CARD_C12,
                Statics.CARD_C13,
                Statics.CARD_C14,
                Statics.CARD_C15,
                Statics.CARD_AD20,
                Statics.CARD_AD21,
                Statics.CARD_AD22 -> false
                else -> true
            }
        }
    }
}
