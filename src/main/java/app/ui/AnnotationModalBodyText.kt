/*
 * An overload that puts the body inside a Box, so the caller's modifier can apply.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** [AnnotationModalBody] of [text], laid out with [modifier]. */
@Composable
fun AnnotationModalBody(modifier: Modifier, text: String, style: TextStyle) {
    Box(modifier) {
        // The named body argument selects the other overload.
        AnnotationModalBody(body = text, style = style)
    }
}
