/*
 * Draws a screen-sized box in the screen background colour and nothing else.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppColors

/**
 * The plain background a home screen draws behind its scrolling content.
 */
@Composable
fun ContentSurface() {
    // There is no modifier parameter, so it always fills all the space its parent offers.
    Box(modifier = Modifier.fillMaxSize().background(AppColors.screenBackground))
}
