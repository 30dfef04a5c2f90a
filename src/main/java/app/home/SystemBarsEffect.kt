/*
 * Applies a transparent status bar with dark icons through the Accompanist controller inside
 * SideEffect, so it is reapplied after every successful composition of this composable.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Draws the status bar of a home screen transparent with dark icons, over the home's background.
 */
@Composable
fun SystemBarsEffect() {
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
    }
}
