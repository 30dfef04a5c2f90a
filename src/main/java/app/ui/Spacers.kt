/*
 * Two fixed-size empty composables for gaps between siblings in rows and columns.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Empty space of [width] between the items of a row.
 */
@Composable
fun HorizontalSpacer(modifier: Modifier = Modifier, width: Dp) {
    // With no height modifier, this spacer's height is zero unless the parent fixes it.
    Spacer(modifier = modifier.width(width))
}

/**
 * Empty space of [height] between the items of a column.
 */
@Composable
fun VerticalSpacer(modifier: Modifier = Modifier, height: Dp) {
    // Likewise, the width here is zero unless the modifier or the parent sets one.
    Spacer(modifier = modifier.height(height))
}
