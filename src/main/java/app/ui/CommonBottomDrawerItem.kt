/*
 * Holds one drawer entry: icon and text resource IDs, an external-link flag and a click handler.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CommonBottomDrawerForWebViewItems(
        @DrawableRes val iconResId: Int,
        @StringRes val textResId: Int,
        val isExternalLink: Boolean,
        val onItemClick: () -> Unit
    )
