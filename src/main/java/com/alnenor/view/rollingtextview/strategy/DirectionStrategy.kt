/*
 * Wraps another character-order strategy, keeping the character list it arranges but always
 * reporting the direction fixed at construction instead of the inner strategy's direction.
 */
package com.alnenor.view.rollingtextview.strategy

class DirectionStrategy @JvmOverloads constructor(
    private val direction: Direction,
    private val otherStrategy: CharOrderStrategy = StrategyFactory.defaultStrategy()
) : SimpleCharOrderStrategy() {

    override fun arrange(
        sourceText: CharSequence,
        targetText: CharSequence,
        index: Int,
        charPool: List<Collection<Char>>
    ): Pair<List<Char>, Direction> {
        return otherStrategy.arrange(sourceText, targetText, index, charPool).first to direction
    }

}
