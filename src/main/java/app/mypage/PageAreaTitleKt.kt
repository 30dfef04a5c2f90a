/*
 * Draws a section heading row: an icon, an 8 dp gap and a title read from a string resource, laid
 * out in a full-width row that sits 20 dp above whatever follows it.
 */
package app.mypage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.testtag.resourceTestTag
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
fun PageAreaTitle(@DrawableRes resId: Int, iconDescription: String, @StringRes titleResId: Int, paddingHorizontal: Dp = 0.dp) {
    // The row's modifier comes from resourceTestTag, which is given the title resource id and the
    // "my_page_area_title_" prefix, so each heading can be told apart in tests. The side padding
    // defaults to 0 dp. Bottom alignment lines up the icon's bottom edge with the text's bottom
    // edge when their heights differ.
    Row(
        modifier = resourceTestTag(
            titleResId,
            "my_page_area_title_",
            Modifier
                .padding(start = paddingHorizontal, end = paddingHorizontal, bottom = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ),
        verticalAlignment = Alignment.Bottom
    ) {
        // アイコン
        Image(
            painter = painterResource(id = resId),
            contentDescription = iconDescription,
        )

        // スペース
        Spacer(Modifier.width(8.dp))


        // タイトル
        Text(
            modifier = Modifier
                .testTag("my_page_area_title")
                .wrapContentWidth(),
            text = stringResource(titleResId),
            textAlign = TextAlign.Start,
            style = IconSize.SIZE_16.textStyle(color = AppColors.textDefault)
        )
    }
}
