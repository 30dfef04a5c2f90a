/*
 * Draws the second step card of the ID and password reissue flow. Its structure matches
 * IdPasswordReissueAuth, with a step pill, a centered heading, an illustration and body text, but
 * it has no note row. It paints the bottom background image instead of the top one, and its pill
 * has 40.dp of top padding instead of 20.dp. The step label, heading, image and test tags all
 * change to the step 02 set. Like the first card, it extends the caller's modifier, so the
 * caller's own constraints apply first.
 */
package evsano.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
internal fun IdPasswordReissueStep(
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(
                painter = painterResource(id = R.drawable.img_fllow_bg_bottom),
                contentScale = ContentScale.None
            )
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .size(73.dp, 20.dp)
                .background(color = AppColors.deepBlue, shape = RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.testTag("reissue_step_02_label"),
                text = stringResource(R.string.myjcbUsageS2),
                style = IconSize.SIZE_12.headingStyle(color = AppColors.white)
            )
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .testTag("id_password_reissue_step"),
            text = stringResource(R.string.idPasswordReissueStep),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_14.headingStyle(color = AppColors.azure)
        )
        Image(
            painter = painterResource(id = R.drawable.img_id_pwd),
            contentDescription = "img_id_pwd",
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(120.dp, 60.dp),
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .testTag("id_password_reissue_text"),
            text = stringResource(R.string.idPasswordReissueText),
            style = IconSize.SIZE_12.bodyStyle(color = AppColors.azure)
        )
        // The card ends with a 20.dp gap and has no note row, unlike the first step.
        VerticalSpacer(modifier = Modifier, height = 20.dp)
    }
}
