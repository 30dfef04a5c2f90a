package app.ui

import androidx.compose.ui.Modifier
import app.navigation.ClickThrottle
import app.ui.extensions.clickableOnce

/** Runs [onClick] unless another click was taken within the app's click interval. */
fun debounceClick(onClick: () -> Unit) {
    ClickThrottle.throttle(ClickThrottle.intervalMillis, onClick)
}

/** A click that the app's click throttle lets through once per interval. */
fun Modifier.debouncedClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableOnce(enabled = enabled, onClick = onClick)
