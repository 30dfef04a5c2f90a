/*
 * Renders an identity-verification error screen as one vertical column: a message, a bordered
 * explanation box with an alert icon, a support panel with a tappable phone number and reception
 * hours, a notes annotation, and a button back to login. The composable keeps no state. It reads
 * string resources and passes taps to the two callbacks the caller supplies, so whatever happens
 * after a tap is up to the caller.
 */
package app.cardinfo.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.ui.AnnotationModalText
import app.ui.BorderedButton
import app.ui.extensions.clickableOnce
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize

@Composable
fun EkycErrorScreen(
    modifier: Modifier = Modifier,
    onBackLoginScreenClick: () -> Unit,
    onPhoneNumberClick: (String) -> Unit,
) {
    // The number is read once, before the layout, so the text shown on screen and the value passed
    // to onPhoneNumberClick come from the same string and cannot differ.
    val supportNumber = stringResource(id = R.string.eKYCErrorSupportNumber)
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.eKYCIdentityVerifyErrorText),
            style = IconSize.SIZE_16.coloredStyle(color = AppColors.primaryText),
        )
        // Fixed 24dp gap between the message and the explanation box. The same gap follows the
        // box, and a 40dp gap comes before the button.
        Spacer(modifier = Modifier.height(24.dp))
        // The background has no shape and comes before the border, so the fill keeps square
        // corners while the 1dp border is rounded at 8dp. Padding comes last, so the 20dp inset
        // falls inside the border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.snow)
                .border(1.dp, AppColors.lightGray, RoundedCornerShape(8.dp))
                .padding(20.dp)
            ) {
                // A Row aligns its children to the top by default, so the 24dp alert icon lines up
                // with the first line of the explanation text rather than its middle.
                Row {
                    Image(
                        painterResource(R.drawable.ic_alert_dialog),
                        contentDescription = "ekyc_alert",
                        modifier = Modifier.size(24.dp),
                    )

                    Text(text = stringResource(R.string.eKYCErrorExplanationText),
                        modifier = Modifier.padding(start = 4.dp),
                        color = AppColors.lightGray,
                        textAlign = TextAlign.Start,
                        style = IconSize.SIZE_14.style())
                }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // This column and the inner support-name column start from a fresh Modifier, so padding or
        // size the caller passes applies only to the outer column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(color = AppColors.supportBackground)
                .padding(horizontal = 20.dp, vertical = 16.dp),
        ) {
            // This label box is clipped at 14dp, while the support panel around it is clipped at
            // 8dp. Its 4dp padding sits inside the white fill.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(color = AppColors.snow)
                    .padding(4.dp),
            ) {
                Text(text = stringResource(R.string.eKYCErrorSupportNameText),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.lightGray,
                    textAlign = TextAlign.Center,
                    style = IconSize.SIZE_12.style())
            }
            // align centres the phone row inside the support column, which takes
            // Alignment.Start by default.
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .align(Alignment.CenterHorizontally),
            ) {
                // CenterVertically centres the 20dp icon against the taller SIZE_22 number text
                // beside it.
                Image(
                    painterResource(R.drawable.ic_phone_call),
                    contentDescription = "ekyc_call_support",
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                )
                // Only the number text is tappable, not the icon beside it. clickableOnce is
                // always enabled here, so each tap hands the full number string to the caller.
                Text(
                    text = supportNumber,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickableOnce(enabled = true) {
                            onPhoneNumberClick(supportNumber)
                        },
                    color = AppColors.lightGray,
                    textAlign = TextAlign.Start,
                    style = IconSize.SIZE_22.style(),
                )
            }
            // The reception-time line fills the panel width and is centred, 8dp below the phone
            // row, so it stays centred whatever the width of the number.
            Text(text = stringResource(R.string.eKYCErrorSupportReceptionTime),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_12.coloredStyle(color = AppColors.primaryText))
        }
        // The notes are placed after the support panel closes, so they sit 12dp below it on the
        // screen background rather than inside the panel.
        AnnotationModalText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            text = stringResource(R.string.eKYCErrorSupportPhonesNotes),
        )
        Spacer(modifier = Modifier.height(40.dp))
        // Padding is applied after fillMaxWidth, so the button spans the full width minus 20dp on
        // each side. A tap goes straight to onBackLoginScreenClick.
        BorderedButton(
            onClick = onBackLoginScreenClick,
            modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
            shape = Insets2.button,
        ) {
            Text(text = stringResource(R.string.eKYCErrorBackToLoginText))
        }
    }
}
