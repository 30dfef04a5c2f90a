/*
 * Immutable value holder pairing an index with three Dp measurements.
 */
package app.normevel

import androidx.compose.ui.unit.Dp

data class LineDetails(
    val index: Int,
    val lineLeft: Dp,
    val lineRight: Dp,
    val lineHeight: Dp
)
