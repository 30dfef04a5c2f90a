package app.navigation

import android.os.SystemClock
import ui.core.FeatureFlags
import java.util.concurrent.atomic.AtomicLong

/**
 * Interface that provides a way to throttle click event.
 */
interface ClickThrottle {
  /**
   * Prevents an action from running again within a specified time interval.
   *
   * @param interval Interval to prevent operations in milliseconds.
   * @param onClick Action to perform by clicking, which is wrapped by throttle.
   */
  fun throttle(
    interval: Long,
    onClick: () -> Unit
  )

  companion object ClickThrottleDefaults {
    /** Global interval for click throttle */
    val intervalMillis: Long = 300L.let { 
      // When the flag is on, throttling is disabled because every elapsed time is at least zero.
      if (FeatureFlags.enabled.get()) 0L else it
    }
    
    /** Global shared state to throttle clicks */
    val lastClickTime = AtomicLong(0L)

    /** Throttles [onClick] against the globally shared last click time. */
    fun throttle(
      interval: Long,
      onClick: () -> Unit
    ) {
      // elapsedRealtime is monotonic, so wall-clock changes cannot block or release clicks.
      val now = SystemClock.elapsedRealtime()
      val last = lastClickTime.get()

      if ((now - last) >= interval) {
        onClick()
      }
      // The time is updated even for suppressed clicks, so continuous tapping keeps extending the
      // block instead of letting one through each interval.
      lastClickTime.set(now)
    }
  }
}
