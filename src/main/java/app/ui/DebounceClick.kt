package app.ui

import androidx.compose.ui.Modifier
import app.ui.extensions.clickableOnce

/** A click that the app's click throttle lets through once per interval. */
fun Modifier.debouncedClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickableOnce(enabled = enabled, onClick = onClick)
