/*
 * Kotlin Random whose every call fetches ThreadLocalRandom.current(), so each thread draws from
 * its own generator. The suppression lets it extend AbstractPlatformRandom, which is internal to
 * the Kotlin standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Returns the [java.util.concurrent.ThreadLocalRandom.current()] local thread's current [java.util.Random].
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    /**
     * until is exclusive and must be positive, or ThreadLocalRandom throws
     * IllegalArgumentException.
     */
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    /**
     * from is inclusive and until exclusive; from >= until throws IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
