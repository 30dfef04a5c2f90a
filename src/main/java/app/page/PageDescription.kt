/*
 * Draws a description block with a centered icon above a line of text, spaced by padding.
 */
package app.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * The caller's modifier is applied only to the inner icon column, so outside sizing or padding
 * changes the icon area and not the outer block.
 */
@Composable
fun PageDescription(
    modifier: Modifier = Modifier,
    descriptionIcon: Painter,
    desContent: String
) {
    // The test tag lets UI tests find the whole block, and the 32 dp bottom padding separates it
    // from what follows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .testTag("description_area")
    ) {
        // Padding of 20 dp on each side and 24 dp below leaves a 24 dp gap between the icon and
        // the text under it.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description makes accessibility services skip the icon, so the text
            // below it carries the meaning.
            Image(
                painter = descriptionIcon,
                contentDescription = null,
            )
        }

        // 詳細文
        Text(text = desContent,
            style = IconSize.SIZE_14.scaleSp(color = AppColors.textColorPrimary))
    }
}
