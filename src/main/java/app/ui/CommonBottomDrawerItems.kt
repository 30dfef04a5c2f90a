/*
 * Pairs a string-resource title with a generic list of items.
 */
package app.ui

import androidx.annotation.StringRes

data class CommonBottomDrawerItems<T>(
    @StringRes
    val titleResId: Int = 0,
    val items: List<T>,
)
