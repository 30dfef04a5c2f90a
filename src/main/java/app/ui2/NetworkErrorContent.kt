/*
 * Draws the screen content defined by the activity's subclass by calling its Content function.
 */
package app.ui2

import androidx.compose.runtime.Composable

class NetworkErrorContent(private val activity: NetworkErrorActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.Content()
    }
}
