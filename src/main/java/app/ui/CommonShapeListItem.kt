/*
 * Lays out one list row with an optional start icon, a title that takes all remaining width, and
 * an end icon. All three are bottom-aligned inside the given padding, which defaults to 20dp at
 * the sides and 12dp at the top and bottom. Each part's test tag is built from the content's
 * testTag, so tests can find every piece of one row.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors

@Composable
fun CommonShapeListItem(modifier: Modifier = Modifier,
                        contentPadding : PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
                        commonShapeListItemContent : CommonShapeListItemContent) {
    Row(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(contentPadding),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom){


        // With no start icon, both the icon and its 8dp gap are left out, so the title starts at
        // the padding edge.
        if (commonShapeListItemContent.startIcon != null){
            Image(painter = painterResource(id = commonShapeListItemContent.startIcon),
                contentDescription = "Common Shape List Item  Start Icon",
                modifier = Modifier.testTag("${commonShapeListItemContent.testTag}_start_icon")
            )
            HorizontalSpacer(Modifier, 8.dp)
        }

        // weight(1f) lets the title take the width left after the icons and the 12dp gap, which
        // pushes the end icon to the far end. The text style comes from the content's fontSize, in
        // deep blue.
        Text(commonShapeListItemContent.title ,modifier = Modifier.weight(1f).testTag(commonShapeListItemContent.testTag), textAlign = TextAlign.Start, style = commonShapeListItemContent.fontSize.textStyle(color = AppColors.deepBlue) )
        
        Spacer(modifier = Modifier.width(12.dp))

        // The end icon is always drawn, so endIcon must be a valid drawable id.
        Image(painter = painterResource(id = commonShapeListItemContent.endIcon),
             contentDescription = "Common Shape List Item  End Icon",
            modifier = Modifier.testTag("${commonShapeListItemContent.testTag}_end_icon")
        )
    }


}
