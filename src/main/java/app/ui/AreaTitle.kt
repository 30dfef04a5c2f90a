/*
 * Draws a title row: a thin royal-blue rounded bar, a horizontal gap, then the title text. The bar
 * starts 12 dp tall, and after text layout it is made taller when the title wraps, so that it runs
 * beside every line.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
fun AreaTitle(areaTitle: String, spacerHeight: Float = 10f) {
    Row {
        // The bar height is held in remembered state, so when onTextLayout changes it, the Box
        // below recomposes with the new height.
        var heightOffsetDp by remember {
            mutableStateOf(12.dp)
        }
        Box(
            modifier = Modifier
                .background(
                    color = AppColors.royalBlue,
                    shape = RoundedCornerShape(8.dp)
                )
                .size(
                    width = 3.dp,
                    height = heightOffsetDp
                )
        )
        // The gap is horizontal: spacerHeight sets its width in dp (10 by default).
        Spacer(modifier = Modifier.width(spacerHeight.dp))
        Text(
            text = areaTitle,
            modifier = Modifier.testTag("title_cell_text"),
            style = IconSize.SIZE_16.textStyle(color = AppColors.deepBlue),
            onTextLayout = {
                // 여러 줄일 때 줄 수에 맞춰 높이 조정
                if (it.lineCount > 1) {
                    heightOffsetDp = (12 + (it.lineCount - 1) * 21).dp
                }
            }
        )
    }
}
