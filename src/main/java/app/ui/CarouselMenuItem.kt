package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of the carousel menu: the id reported on tap, its label and its icon.
 */
data class CarouselMenuItem(
    val menuId: String,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
)
