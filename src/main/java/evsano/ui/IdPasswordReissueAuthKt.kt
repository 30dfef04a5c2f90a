/*
 * Draws the first step card of the ID and password reissue flow as a single centered column over a
 * top background image. A pill-shaped step label comes first, then a heading, an illustration,
 * body text, and a two-part note, in that order. The caller's modifier is extended rather than
 * replaced, so any size or offset the caller sets is applied before the width, background and
 * padding added here. Every text node carries a fixed test tag, so renaming a tag will break any
 * UI test that looks the node up by that string.
 */
package evsano.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.VerticalSpacer
import jp.co.jaldevik.my.R

@Composable
internal fun IdPasswordReissueAuth(
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(
                painter = painterResource(id = R.drawable.img_fllow_bg_top),
                contentScale = ContentScale.None
            )
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .size(73.dp, 20.dp)
                .background(color = AppColors.deepBlue, shape = RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.testTag("reissue_step_01_label"),
                text = stringResource(R.string.myjcbUsageS1),
                style = IconSize.SIZE_12.headingStyle(color = AppColors.white)
            )
        }
        // wrapContentWidth after fillMaxWidth centers the text's own width, and TextAlign.Center
        // centers each wrapped line as well.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .testTag("id_password_reissue_auth_step"),
            text = stringResource(R.string.idPasswordReissueAuthStep),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.headingStyle(color = AppColors.azure)
        )
        Image(
            painter = painterResource(id = R.drawable.img_user_checked),
            contentDescription = "img_user_checked",
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(120.dp, 60.dp),
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .testTag("id_password_reissue_auth_text"),
            text = stringResource(R.string.idPasswordReissueAuthText),
            style = IconSize.SIZE_12.bodyStyle(color = AppColors.azure)
        )
        // The Row measures the mark first, and the note gets the width that remains, so a wrapped
        // note stays indented past the mark instead of flowing under it.
        Row(
            modifier = Modifier.padding(top = 12.dp)
        ) {
            Text(
                modifier = Modifier.testTag("id_password_reissue_auth_mark"),
                text = stringResource(R.string.kome),
                textAlign = TextAlign.Left,
                style = IconSize.SIZE_10.bodyStyle(color = AppColors.royalBlue)
            )
            Text(
                modifier = Modifier.testTag("id_password_reissue_auth_note"),
                text = stringResource(R.string.idPasswordReissueAuthNote),
                textAlign = TextAlign.Left,
                style = IconSize.SIZE_10.bodyStyle(color = AppColors.royalBlue)
            )
        }
        // This closing gap is 40.dp, while the matching gap in IdPasswordReissueStep is 20.dp.
        VerticalSpacer(modifier = Modifier, height = 40.dp)
    }
}
