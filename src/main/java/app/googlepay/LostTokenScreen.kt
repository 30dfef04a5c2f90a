/*
 * Renders an alert card from the googlePayLostToken string resources: a centered icon and title, a
 * body message, and a full-width primary button. LostTokenScreen wraps LostTokenContent in a
 * full-width ConstraintLayout and forwards the click callback unchanged. The content holds no
 * state, so each render depends only on resources and the callback, and the only way control
 * leaves is through onCustomerSupportButtonClicked.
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.PrimaryButton

@Composable
fun LostTokenScreen(
    onCustomerSupportButtonClicked: () -> Unit,
) {
    // LostTokenContent is given no constraint reference, so the layout places it at its default
    // position.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        LostTokenContent(
            onCustomerSupportButtonClicked = onCustomerSupportButtonClicked,
        )
    }
}

/**
 * Defaults the handler to NoOpAction, so callers may omit it and a click then does nothing.
 */
@Composable
fun LostTokenContent(
    onCustomerSupportButtonClicked: () -> Unit = NoOpAction,
) {
    // Padding comes before background and border, so the 24 dp side and 32 dp top gaps stay
    // outside the card, and the fill and the 8 dp rounded border cover only the inner area.
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
            .fillMaxWidth()
            .background(AppColors.cardBackground)
            .border(1.dp, AppColors.alertAccent, RoundedCornerShape(8.dp))
    ) {
        // 20 dp side padding keeps the text and button away from the border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // Only the icon and title row is centered; the message below stays start-aligned.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(modifier = Modifier.padding(top = 20.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_alert_dialog),
                        contentDescription = "google_pay_alert",
                        modifier = Modifier.size(24.dp, 24.dp),
                    )
                    Text(
                        text = stringResource(id = R.string.googlePayLostTokenTitle),
                        modifier = Modifier.padding(start = 4.dp),
                        color = AppColors.alertAccent,
                        textAlign = TextAlign.Center,
                        style = IconSize.SIZE_16.createWithDensity(),
                    )
                }
            }

            // The 24 dp bottom padding sets the gap above the button.
            Text(
                text = stringResource(id = R.string.googlePayLostTokenMessage),
                modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
                color = AppColors.bodyText,
                style = IconSize.SIZE_14.createBodyStyle(),
            )
            // The testTag lets UI tests find this button, and its 20 dp bottom padding is the
            // card's only spacing below the button.
            PrimaryButton(
                onClick = onCustomerSupportButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("google_pay_support_button")
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                shape = Insets2.button,
                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp),
                content = lostTokenButton,
            )
        }
    }
}
