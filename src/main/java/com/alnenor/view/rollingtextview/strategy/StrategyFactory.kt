/*
 * Static builders for character-order strategies that Java can call as plain static methods. Most
 * of them construct a single strategy type, while strategyFor wraps a directional strategy inside
 * the non-zero-first strategy.
 */
package com.alnenor.view.rollingtextview.strategy

object StrategyFactory {
    @JvmStatic
    @JvmOverloads
    fun strategyFor(direction: Direction = Direction.SCROLL_DOWN): CharOrderStrategy {
        // With no argument, the direction defaults to SCROLL_DOWN.
        return nonZeroFirst(DirectionalStrategy(direction))
    }

    @JvmStatic
    fun scrollDownStrategy(): CharOrderStrategy {
        return object : SimpleCharOrderStrategy() {
            override fun arrangeChars(
                source: Char,
                target: Char,
                index: Int,
                chars: Iterable<Char>?
            ): Pair<List<Char>, Direction> {
                // The source character and the pool are ignored, so the list holds only the target
                // and the view jumps straight to it, always scrolling down.
                return listOf(target) to Direction.SCROLL_DOWN
            }
        }
    }

    @JvmStatic
    fun nonZeroFirst(orderStrategy: CharOrderStrategy): CharOrderStrategy {
        return NonZeroFirstStrategy(orderStrategy)
    }

    @JvmStatic
    fun defaultStrategy(): CharOrderStrategy {
        // DirectionStrategy falls back to this plain ProgressStrategy when no other strategy is
        // passed.
        return ProgressStrategy()
    }

    @JvmStatic
    fun directedStrategy(direction: Direction): CharOrderStrategy {
        return DirectionStrategy(direction)
    }

    @JvmStatic
    fun factorStrategy(factor: Double): CharOrderStrategy {
        return FactorStrategy(factor)
    }
}
