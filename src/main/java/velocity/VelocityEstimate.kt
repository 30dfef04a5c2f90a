/*
 * A velocity in pixels per second, with its confidence, the duration it covers and the
 * displacement. Zero means stillness at confidence 1.
 */
package velocity

import androidx.compose.ui.geometry.Offset

internal data class VelocityEstimate(
    val pixelsPerSecond: Offset,
    val confidence: Float,
    val durationMillis: Long,
    val offset: Offset
) {
    companion object {
        val Zero = VelocityEstimate(Offset.Zero, 1f, 0, Offset.Zero)
    }
}
