package notification.list.ui

import androidx.compose.runtime.MutableState
import app.util.CollapsingHeaderConnection

/**
 * Stores the measured header height and limits the connection's offset to it.
 */
class ScrollOffsetCallback(
    private val connection: CollapsingHeaderConnection,
    private val headerHeight: MutableState<Int>,
) : (Float) -> Unit {
    /**
     * Receives the measured header height in pixels.
     */
    override fun invoke(height: Float) {
        headerHeight.value = height.toInt()
        // A negative height is clamped to 0, so the header can collapse by at most its own height
        // and never offset downward.
        connection.minOffset = (-height).coerceAtMost(0f)
    }
}
