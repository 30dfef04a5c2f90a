/*
 * Aligns a section heading's content to the start edge, vertically centred, within a box the
 * caller sizes.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The heading row of a section: [content] centred vertically at its start.
 */
@Composable
fun SectionTitle(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        content()
    }
}
