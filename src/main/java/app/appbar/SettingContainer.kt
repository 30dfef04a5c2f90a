package app.appbar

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
 * Full-size container with a background color that lays out its content in a padded column
 *
 * @param [content] - the composable content placed inside the column
 */
@Composable
fun SettingContainer(
    content: @Composable ColumnScope.() -> Unit,
) {
    // The outer Box fills the whole area so the azure background shows even where the padded
    // column leaves space.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.azure),
    ) {
        // Bottom padding is left at zero so the content can reach the lower edge; only start, top
        // and end are inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 24.dp,
                    top = 32.dp,
                    end = 24.dp,
                ),
            content = content
        )
    }
}
