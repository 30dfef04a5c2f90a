package app.ui.extensions

import androidx.compose.runtime.Composable

/**
 * [formatCardExpiry] on the date string itself; an unreadable or missing date gives "".
 */
@Composable
fun String?.formatCardExpiry(): String = formatCardExpiry(this, "").orEmpty()
