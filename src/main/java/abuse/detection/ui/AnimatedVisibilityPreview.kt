/*
 * Process-wide mutable slot; assigning it replaces the AlertOffMessage default for every later
 * read.
 */
package abuse.detection.ui

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope

object AnimatedVisibilityPreview {
    // AnimatedVisibility の中で表示する内容
    var previewLambda: @Composable AnimatedVisibilityScope.() -> Unit = { AlertOffMessage() }
}
