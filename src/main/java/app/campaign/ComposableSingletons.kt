/*
 * Holds three fixed composable lambdas: two draw nothing, and the footer draws a JcbImage with the
 * gradientBackground modifier.
 */
package app.campaign

import androidx.compose.runtime.Composable
import app.ui.JcbImage
import app.ui.extensions.gradientBackground
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
    val placeholderContent: @Composable () -> Unit = {}

    val footerContent: @Composable () -> Unit = {
        JcbImage(Modifier.gradientBackground())
    }

    val trailingContent: @Composable () -> Unit = {}
}
