/*
 * Taps through ClickThrottleDefaults.throttle with the default interval while moving Robolectric's
 * clock by hand, and counts the taps that get through.
 */
package app.navigation

import app.navigation.ClickThrottle.ClickThrottleDefaults
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/**
 * The once-only click guard behind clickableOnce: a second tap within the interval is dropped,
 * and a dropped tap starts the interval again.
 */
@RunWith(RobolectricTestRunner::class)
class ClickThrottleTest {

    /** The guard is process-wide and the clock restarts with each test: no tap of another test counts. */
    @Before
    @After
    fun forgetTheLastTap() = ClickThrottleDefaults.lastClickTime.set(0L)

    @Test
    fun aTapWithinTheIntervalOfTheLastTapIsDropped() {
        var clicks = 0
        val tap = { ClickThrottleDefaults.throttle(ClickThrottleDefaults.intervalMillis) { clicks++ } }
        // Moving the clock first keeps the first tap clear of the cleared last tap time of zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        tap()
        tap()
        assertEquals(1, clicks)

        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        tap()
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        // Each dropped tap restarts the interval, so taps 200 ms apart never get through.
        tap()
        assertEquals(1, clicks)

        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        // This tap comes 300 ms after the last dropped tap and 500 ms after the one before it, and
        // it passes.
        tap()
        assertEquals(2, clicks)
    }
}
