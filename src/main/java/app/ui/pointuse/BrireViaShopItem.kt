/*
 * Holds what one partner-shop card needs: destination, label, and icon.
 */
package app.ui.pointuse

import androidx.annotation.DrawableRes
import app.auth.state.WebDestination

data class BrireViaShopItem(
    val shopUrl: WebDestination,
    val labelId: Int,
    @DrawableRes val iconId: Int
)
