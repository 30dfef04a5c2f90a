/*
 * Per-instance throttle on wall-clock time; every call, even a suppressed one, restarts the
 * interval.
 */
package app.navigation

class TimeClickThrottle: ClickThrottle {
  var lastClickTime = 0L

  override fun throttle(interval: Long, onClick: () -> Unit) {
    if ((System.currentTimeMillis() - lastClickTime) >= interval) {
      onClick()
    }
    lastClickTime = System.currentTimeMillis()
  }
}
