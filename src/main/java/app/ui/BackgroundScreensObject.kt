package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The backgrounds screens draw behind their content, under the name the home screen calls them by.
 */
object BackgroundScreens {
    /**
     * The background of a home screen.
     */
    @Composable
    fun homeBackground(modifier: Modifier = Modifier) = app.ui.homeBackground(modifier)
}
