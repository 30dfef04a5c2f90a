/*
 * Renders the first usage step as a left-aligned column over a background image stretched to fill
 * it. The column holds a step badge, a title and a tappable link with an external-link icon. Taps
 * on the link go to the caller's onClick, which defaults to doing nothing.
 */
@file:JvmName("UsageStep1Section")

package app.appbar2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import app.ui.LinkText

/**
 * The link's click lambda is remembered with onClick as its key, so passing the same onClick
 * instance reuses the wrapper and a new instance creates a new one. iconRes is the background
 * drawable; the link icon is fixed.
 */
@Composable
fun showStep1(
    modifier: Modifier,
    usageProcedureStep1Title: String,
    usageProcedureStep1Link: String,
    iconRes: Int,
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first, and paint comes before the horizontal padding, so the
    // image spans the full width while the content is inset 20 dp. Because of FillBounds the image
    // stretches to whatever height the text produces. Each title hugs its content through
    // wrapContentWidth, so its centre alignment only shifts shorter lines within a multi-line
    // title.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(painterResource(id = iconRes), contentScale = ContentScale.FillBounds)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 手順1ラベル
        showLabel(R.string.usageProcedureStep1, 20.dp)
        // 手順1タイトル
        Text(
            text = usageProcedureStep1Title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start)
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.createWithSize(color = AppColors.deepBlue)
        )
        // 手順1リンクボタン
        LinkText(
            modifier = Modifier.padding(top = 12.dp, bottom = 46.dp),
            text = usageProcedureStep1Link,
            iconRes = R.drawable.ic_external_link,
            onClick = remember(onClick) { { onClick() } },
            textColor = AppColors.royalBlue,
            textStyle = IconSize.SIZE_14.createWithSize(color = AppColors.royalBlue),
            contentAlignment = Alignment.Center
        )
    }

}
