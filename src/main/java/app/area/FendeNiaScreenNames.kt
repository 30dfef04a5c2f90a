/*
 * Supplies the activity with a content lambda that only draws FendeNiaOnlineScreen.
 */
package app.area

import androidx.compose.runtime.Composable

/**
 * The lost-or-stolen activity's content: the online screen.
 */
object AreaComposables {
    val composableContent: @Composable () -> Unit = { FendeNiaOnlineScreen() }
}
