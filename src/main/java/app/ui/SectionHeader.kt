/*
 * Places a header's content at the vertical centre of the start edge of a box sized by the
 * modifier.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Header row of a card section; [content] is the title, centred vertically at the start.
 */
@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        content()
    }
}
