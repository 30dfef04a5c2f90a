/*
 * Renders the second usage step: a badge placed 40 dp below the top, then a title, over a
 * stretched background image. Unlike the first step, it has no link and takes no click callback.
 */
@file:JvmName("UsageStep2Section")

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
 * The title's 46 dp bottom padding supplies the space at the bottom of the section, so the painted
 * background reaches that far below the text.
 */
@Composable
fun showStep2(
    modifier: Modifier,
    usageProcedureStep2Title: String,
    iconRes: Int,
) {

    // Same structure as the first step: the image is painted before the 20 dp horizontal inset, so
    // it covers the full width, and FillBounds scales it to the measured height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(painterResource(id = iconRes), contentScale = ContentScale.FillBounds)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 手順2ラベル
        showLabel(R.string.usageProcedureStep2, 40.dp)
        // 手順2タイトル
        Text(
            text = usageProcedureStep2Title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start)
                .padding(top = 8.dp, bottom = 46.dp),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize(color = AppColors.deepBlue)
        )
    }
}
