/*
 * Remembers a Path-extension lambda that appends one round rect scaled to the given size.
 */
package app.otp.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/**
 * With no remember keys, one lambda is reused across recompositions; size is read only when it is
 * invoked, and the layout direction is ignored, so the shape is never mirrored.
 */
@Composable
private fun rememberDrawIconAction() =
    remember<Path.(Size, LayoutDirection) -> Unit> {
        { size: Size, _: LayoutDirection ->
            val radius = size.width * 0.093023255f
            // For a width of 43, the radius is 4, the left inset is 3 and the rect width is 37,
            // leaving 3 on each side so the rect is horizontally centred.
            val cornerRadius = CornerRadius(radius, radius)
            val roundRect =
                RoundRect(
                    rect =
                        Rect(
                            offset = Offset(size.width * 0.069767445f, 0.0f),
                            size = Size(size.width * 0.8604651f, size.height),
                        ),
                    // Only the top-left and bottom-right corners are rounded.
                    topLeft = cornerRadius,
                    topRight = CornerRadius.Zero,
                    bottomRight = cornerRadius,
                    bottomLeft = CornerRadius.Zero,
                )

            addRoundRect(roundRect)
        }
    }
