package app.ui

import androidx.annotation.DrawableRes

/**
 * One icon menu item: its [title], its icon [imageVector] (a drawable id) and what a tap does.
 */
data class CommonMenuItemContent(
    val title: String,
    @DrawableRes val imageVector: Int,
    val onTapped: () -> Unit,
)
