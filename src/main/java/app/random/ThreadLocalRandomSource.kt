/*
 * Adapts Kotlin's Random to java.util.concurrent.ThreadLocalRandom, so every draw comes from the
 * calling thread's generator and the object holds no seed or state of its own.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.Random() {
    // The upper bitCount bits of one int from the thread's generator; 0 bits gives 0.
    override fun nextBits(bitCount: Int): Int = impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    /**
     * The bound must be positive, or ThreadLocalRandom throws IllegalArgumentException.
     */
    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    /**
     * This is looked up again on each access, so it always returns the current thread's generator.
     */
    val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
