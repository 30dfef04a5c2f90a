/*
 * Wraps a counting idling resource that is idle only when markIdle calls have matched every
 * markBusy.
 */
package testing

import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Idling resource of one screen: busy from [markBusy] until the matching [markIdle], so tests wait
 * for the screen's load.
 */
class ScreenIdlingResource(name: String) {
    private val counter = CountingIdlingResource(name)

    fun markBusy() = counter.increment()

    fun markIdle() = counter.decrement()
}
