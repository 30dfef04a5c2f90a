package app.ui.extensions

import app.navigation.ClickThrottle.ClickThrottleDefaults

/**
 * Runs [action] unless another click was handled within the global click interval.
 */
fun singleClick(action: () -> Unit) = ClickThrottleDefaults.throttle(ClickThrottleDefaults.intervalMillis, action)
