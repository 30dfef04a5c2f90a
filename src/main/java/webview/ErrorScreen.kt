/*
 * Draws a full-screen error overlay with a background image and a message, or nothing at all when
 * showContent is false. An outer box fills the bounds set by the given modifier and centers an
 * inner box painted with the app background color. Inside it, a column stacks the image, a 140 dp
 * gap and the message text, which sits at the bottom.
 */
package webview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors
import app.theme2.IconSize
import androidx.compose.ui.unit.dp
import app.ui.VerticalSpacer
import app.ui.extensions.clickableWithoutRipple
import jp.co.jaldevik.my.R

@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    message: String = stringResource(id = R.string.webViewErrorMessage),
    showContent: Boolean
) {
    if (showContent) {
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background)
                    .clickableWithoutRipple(false) {}
            ) {
                Column {
                    Image(
                        painter = painterResource(id = R.drawable.img_error_screen_bg),
                        contentDescription = "Error Screen Background",
                        modifier = Modifier.fillMaxSize().weight(1f),
                        alignment = Alignment.BottomCenter,
                        contentScale = ContentScale.None
                    )
                    VerticalSpacer(Modifier, 140.dp)
                    Text(
                        text = message,
                        style = IconSize.SIZE_14.toTextStyle(color = AppColors.white)
                    )
                }
            }
        }
    }
}
