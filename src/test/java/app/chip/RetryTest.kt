/*
 * Drives an AbstractRequest that fails a set number of times through newStream and newQuery on
 * MainThreadScheduler, then idles the Robolectric main looper so every delayed retry runs. source
 * records the clock at each call, run sets the attempts, the delay and the ErrorCallback, and
 * Outcome collects what reaches the end of the chain.
 */
package app.chip

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.time.Duration

/**
 * The retrying stream the SDK's uploads go through (`newStream(..).newQuery(..)`): the first try
 * runs at once, each retry after the delay, the policy hears of every retried error, and after the
 * last attempt the error goes downstream.
 */
@RunWith(RobolectricTestRunner::class)
class RetryTest {
    /**
     * Counts successes and keeps the last error, so a test can tell a recovery from a final
     * failure.
     */
    private class Outcome : TaskCallback {
        var done = 0
        var error: Throwable? = null
        override fun onError(th: Throwable) { error = th }
        override fun run() { done++ }
    }

    private fun source(failures: Int, calls: MutableList<Long>) = object : AbstractRequest() {
        override fun process(exchange: TaskCallback) {
            calls += android.os.SystemClock.uptimeMillis()
            // calls.size is the number of this try, starting at 1. Tries up to failures fail and
            // the next one succeeds; with failures 2, the third try succeeds.
            if (calls.size <= failures) exchange.onError(IOException("try ${calls.size}")) else exchange.run()
        }
    }

    private fun run(failures: Int, calls: MutableList<Long>, retried: MutableList<String>): Outcome {
        val request = source(failures, calls)
        // Two attempts after the first try make three tries in all, so with failures 3 every try
        // fails.
        request.attempts = 2
        request.timeoutMillis = 2000L
        request.config = ErrorCallback { retried += it.message!! }
        val outcome = Outcome()
        val scheduler = MainThreadScheduler()
        request.newStream(scheduler).newQuery(scheduler).process(outcome)
        // Ten seconds of looper time covers both 2000 ms waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return outcome
    }

    @Test
    fun retriesComeAfterTheDelayUntilTheAttemptsAreUsed() {
        val calls = mutableListOf<Long>()
        val retried = mutableListOf<String>()
        val recovered = run(2, calls, retried)
        assertEquals(1, recovered.done)
        assertEquals(null, recovered.error)
        // These are the differences between the recorded uptimes: each retry came 2000 ms after
        // the try that failed.
        assertEquals(listOf(2000L, 2000L), calls.zipWithNext { a, b -> b - a })
        assertEquals(listOf("try 1", "try 2"), retried)

        calls.clear(); retried.clear()
        val failed = run(3, calls, retried)
        assertEquals(0, failed.done)
        assertEquals("try 3", failed.error!!.message)
        assertEquals(3, calls.size)
        // The policy heard two errors, not three; the error of the last try goes only to
        // Outcome.onError.
        assertEquals(listOf("try 1", "try 2"), retried)
    }
}
