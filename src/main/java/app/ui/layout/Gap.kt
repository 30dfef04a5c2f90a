/*
 * A vertical gap: a Spacer whose height is the given size, applied on top of the caller's
 * modifier.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A vertical gap of [size].
 */
@Composable
fun Gap(modifier: Modifier, size: Dp) {
    Spacer(modifier = modifier.height(size))
}
