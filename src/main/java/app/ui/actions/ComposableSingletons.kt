/*
 * Exposes a reassignable composable, initially the shared lambda that shows DescriptionModal.
 */
package app.ui.actions

import androidx.compose.runtime.Composable

object ComposableSingletons {
    @JvmField
    var contentLambda: @Composable () -> Unit = ContentLambda.instance
}
