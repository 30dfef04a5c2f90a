/*
 * Draws a translucent black strip, the height of the status bar, across the full width.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.statusBarsHeight

/**
 * Darkens the area behind the status bar, for screens shown over another one.
 */
@Composable
fun StatusBarScrim() {
    // The height comes from accompanist's status-bar inset, so the strip only has size when window
    // insets are supplied to the composition.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsHeight()
            .background(Color.Black.copy(alpha = 0.4f))
    )
}
