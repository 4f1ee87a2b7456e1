package app.velverio

import com.alnenor.view.rollingtextview.strategy.Direction
import com.alnenor.view.rollingtextview.strategy.StrategyFactory
import com.alnenor.view.rollingtextview.strategy.CharOrderStrategy

/**
 * Holds the char orders of a rolling text and the strategy that turns a change of text into the
 * characters each slot rolls through. Every order starts with the empty character.
 */
class CharOrderManager {

    var charStrategy: CharOrderStrategy = StrategyFactory.defaultStrategy()

    private val charOrderList = mutableListOf<Collection<Char>>()
    private var sourceText: CharSequence = ""
    private var targetText: CharSequence = ""

    fun addCharOrder(orderList: Iterable<Char>) {
        charOrderList.add(LinkedHashSet<Char>().apply {
            add(RollingTextManager.NULL)
            addAll(orderList)
        })
    }

    fun prepare(sourceText: CharSequence, targetText: CharSequence) {
        this.sourceText = sourceText
        this.targetText = targetText
        charStrategy.prepare(sourceText, targetText, charOrderList)
    }

    fun getCharOrder(sourceText: CharSequence, targetText: CharSequence, index: Int): Pair<List<Char>, Direction> =
        charStrategy.arrange(sourceText, targetText, index, charOrderList)

    fun getCharPosition(
        previousProgress: PreviousProgress,
        index: Int,
        charOrders: List<List<Char>>,
        charIndex: Int
    ): PreviousProgress = charStrategy.positionOf(previousProgress, index, charOrders, charIndex)

    /** Ends the change of text started by [prepare]. */
    fun reset() {
        charStrategy.finish(sourceText, targetText, charOrderList)
    }
}
