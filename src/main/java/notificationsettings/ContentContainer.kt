package notificationsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * Contains content on screens, padded inside a background that fills the screen
 */
object ContentContainer {

    /**
     * Only the top and the sides are padded. The bottom edge is left without padding and without
     * navigation bar insets.
     */
    @Composable
    fun showContent(
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // Placed inside a box so it can always take up the whole screen
        // Also a column to place the content in one column down the screen
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
        ) {
            // The column fills the box and then applies padding, so content gets the full screen
            // size less 48 dp of width and 32 dp of height. Content taller than that is not
            // scrolled here.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp),
            ) {
                content()
            }
        }
    }
}
