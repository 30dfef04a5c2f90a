/*
 * Exposes a composable lambda that renders DynamicLinkScreen wherever content is hosted.
 */
package app.dynamiclink

import androidx.compose.runtime.Composable

object DynamicLinkComposables {
    val content = @Composable {
        DynamicLinkScreen()
    }
}
