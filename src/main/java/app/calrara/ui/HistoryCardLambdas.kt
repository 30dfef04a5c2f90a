/*
 * Keeps one composable lambda that renders CalraRaContent, for reuse.
 */
package app.calrara.ui

import androidx.compose.runtime.Composable

object HistoryCardLambdas {
    val cardContent: @Composable () -> Unit = {
        CalraRaContent()
    }
}
