/*
 * Reads SystemClock.elapsedRealtime and converts readings using bases held in AtomicLongs, so a
 * calibrate call also changes any other holder of those atomics.
 */
package app.codedisplay

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicLong

class RealtimeClock(
    private val elapsedBase: AtomicLong,
    private val clockBase: AtomicLong
) : ElapsedClock {

    override fun now(): Long = SystemClock.elapsedRealtime()

    /**
     * Example: with clockBase 1000 and elapsedBase 200, elapsed 250 gives 1000 - 50 = 950.
     */
    override fun toCorrectedTime(elapsed: Long): Long =
        clockBase.get() - (elapsed - elapsedBase.get())

    override fun calibrate(elapsedBase: Long, clockBase: Long) {
        this.elapsedBase.set(elapsedBase)
        this.clockBase.set(clockBase)
    }
}
