/*
 * Composable notice card that shows a warning icon and title above a link, and passes link taps on
 * to the caller's callback. It keeps no state, and that callback is its only output. An outer
 * bordered column holds an inner padded column, which holds a centered icon-and-title row followed
 * by the end-aligned link.
 */
package app.googlepay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.LinkText
import jp.co.jaldevik.my.R

/**
 * Google Pay settings content screen
 *
 * @param onGooglePayAppSettingButtonClicked Google Pay settings button callback
 */
@Composable
fun GooglePaySettingsContent(
    onGooglePayAppSettingButtonClicked: () -> Unit
) {
    // Padding comes first in the chain, so the background and rounded border are drawn inside the
    // 24 dp margins. The background uses no shape, so its corners stay square under the 8 dp
    // rounded border.
    Column(
        Modifier
            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
            .fillMaxWidth()
            .background(AppColors.shadow)
            .border(
                1.dp,
                AppColors.royalBlue,
                RoundedCornerShape(8.dp)
            )
    ) {
        // The 20 dp horizontal padding keeps both the title row and the link clear of the border.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // Only the icon-and-title row is centered; the link sits outside this column and sets
            // its own alignment.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(Modifier.padding(top = 20.dp)) {
                    Image(
                        painterResource(id = R.drawable.ic_alert_dialog),
                        contentDescription = "google_pay_alert",
                        Modifier.size(24.dp, 24.dp)
                    )
                    Text(
                        stringResource(R.string.googlePayHaveTokenAndMainCardTitle),
                        Modifier.padding(start = 4.dp),
                        color = AppColors.royalBlue,
                        textAlign = TextAlign.Left,
                        style = IconSize.SIZE_14.toTextStyle()
                    )
                }
            }
            // The link is pushed to the end, with 20 dp above and below separating it from the
            // title and the border.
            LinkText(
                text = stringResource(R.string.googlePayHaveTokenAndMainCardButton),
                iconRes = R.drawable.ic_external_link,
                onClick = { onGooglePayAppSettingButtonClicked() },
                contentPadding = PaddingValues(top = 20.dp, end = 4.dp, bottom = 20.dp),
                contentAlignment = Alignment.CenterEnd
            )
        }
    }
}
