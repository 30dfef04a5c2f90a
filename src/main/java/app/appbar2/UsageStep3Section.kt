/*
 * Renders the third usage step: a badge, a title and a smaller explanatory paragraph, over a
 * stretched background image. The section takes no callback.
 */
@file:JvmName("UsageStep3Section")

package app.appbar2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * The explanation's style comes from IconSize.SIZE_12.textStyle instead of the createWithSize call
 * used elsewhere, and unlike the title it sets no textAlign.
 */
@Composable
fun showStep3(
    modifier: Modifier,
    usageProcedureStep3Title: String,
    usageProcedureStep3Explanation: String,
    iconRes: Int,
) {
    // Here the explanation's 20 dp bottom padding provides the bottom spacing, which is less than
    // the 46 dp of the other steps, so this section's background ends closer to its last line.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(painterResource(id = iconRes), contentScale = ContentScale.FillBounds)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 手順3ラベル
        showLabel(R.string.usageProcedureStep3, 40.dp)
        // 手順3タイトル
        Text(
            text = usageProcedureStep3Title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start)
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize(color = AppColors.deepBlue)
        )
        // 手順3説明
        Text(
            text = usageProcedureStep3Explanation,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start)
                .padding(top = 12.dp, bottom = 20.dp),
            style = IconSize.SIZE_12
                .textStyle(color = AppColors.deepBlue)
        )
    }
}
