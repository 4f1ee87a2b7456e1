package com.alnenor.view.rollingtextview.strategy

import app.velverio.RollingTextManager
import java.math.BigInteger
import kotlin.math.max

/**
 * Rolls numbers the way a counter does, with carries: the digit in each place passes through every
 * value that place takes between the source and the target number, always in one [direction].
 * Texts that are not whole numbers fall back to [ProgressStrategy] with that direction.
 */
class DirectionalStrategy(private val direction: Direction) : SimpleCharOrderStrategy() {

    private val fallback = DirectionStrategy(direction)
    private var source: BigInteger? = null
    private var target: BigInteger? = null
    private var maxLen = 0

    override fun prepare(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>) {
        maxLen = max(sourceText.length, targetText.length)
        source = toNumber(sourceText)
        target = toNumber(targetText)
    }

    override fun arrange(
        sourceText: CharSequence,
        targetText: CharSequence,
        index: Int,
        charPool: List<Collection<Char>>
    ): Pair<List<Char>, Direction> {
        val from = source
        val to = target
        if (from == null || to == null) return fallback.arrange(sourceText, targetText, index, charPool)
        // The place value of this slot: the rightmost slot is 10^0.
        val place = BigInteger.TEN.pow(maxLen - 1 - index)
        val start = from.divide(place)
        val end = to.divide(place)
        val steps = end.subtract(start).abs().toInt()
        val up = end >= start
        val chars = ArrayList<Char>(steps + 1)
        for (i in 0..steps) {
            val value = if (up) start.add(BigInteger.valueOf(i.toLong())) else start.subtract(BigInteger.valueOf(i.toLong()))
            chars.add(if (value.signum() == 0 && index < maxLen - 1) RollingTextManager.NULL else ('0' + value.mod(BigInteger.TEN).toInt()))
        }
        return chars to direction
    }

    override fun finish(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>) {
        source = null
        target = null
    }

    private fun toNumber(text: CharSequence): BigInteger? =
        if (text.isEmpty()) BigInteger.ZERO else text.toString().takeIf { s -> s.all { it in '0'..'9' } }?.let { BigInteger(it) }
}
