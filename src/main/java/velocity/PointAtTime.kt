/*
 * One pointer position stamped with its time in milliseconds.
 */
package velocity

import androidx.compose.ui.geometry.Offset

data class PointAtTime(
    val point: Offset,
    val time: Long
)
