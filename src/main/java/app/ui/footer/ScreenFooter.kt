/*
 * Ends a full screen with a fixed 24 dp, full-width strip in the screen background colour.
 */
package app.ui.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * The bottom edge of a full screen, in the screen's background colour.
 */
@Composable
fun ScreenFooter() {
    // There is no modifier parameter, so every footer is the same size.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(AppColors.screenBackground)
    )
}
