/*
 * Steps through ULong values from first toward last by a signed step, holding them as raw Long
 * bits, and stops once the value equals last.
 */
package app.range

import java.util.NoSuchElementException

@SinceKotlin("1.3")
class UnsignedLongRangeIterator(first: ULong, last: ULong, step: Long) : Iterator<ULong> {
    private val last = last.toLong()
    private val step = step
    /**
     * This comparison is unsigned. For example, first 5, last 3 and step 1 produce no values.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.toLong() else last.toLong()

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun next(): ULong {
        val value = next
        if (value == last) {
            // After last has been returned, hasNext is false, so any further call throws.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toULong()
    }
}
