/*
 * Shows a bank-account alert row: an alert icon next to a message text picked from the account
 * data resource. The icon sits in a small ConstraintLayout. It is centered vertically on an
 * invisible one-line text, so the icon lines up with a single text line. The real message is a
 * separate Text in the row.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.state.ServiceStatusFailure
import app.model.AccountDataInquiry2
import app.model.AuthStep
import app.model.isAuthRequired
import app.model.isFatalError
import app.model.isRetryableError
import app.auth.state.Resource
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
fun BankAccountAlert(
    modifier: Modifier = Modifier,
    accountData: Resource<AccountDataInquiry2?>,
) {
    // The first matching branch wins. A Success gives a message only for the Complete and Failure
    // link steps. Loading or any other state gives an empty message.
    val message = when (accountData) {
        is Resource.Success -> when (accountData.data?.accountLinkClass) {
            AuthStep.Complete -> stringResource(R.string.shouldAdditionalAuth)
            AuthStep.Failure -> stringResource(R.string.confirmFinancialInstitutionNews)
            else -> ""
        }

        is Resource.Failure -> when {
            accountData.error.isRetryableError() -> stringResource(R.string.linkBankAccountAutoReleased)
            accountData.error.isFatalError() -> stringResource(R.string.failedToLoadAccountData)
            accountData.error is ServiceStatusFailure.RequestLimited -> stringResource(R.string.failedGetBankAccount)
            accountData.error.isAuthRequired() -> stringResource(R.string.failedGetBankAccount)
            else -> stringResource(R.string.failedGetBankAccount)
        }

        else -> ""
    }

    // The test tag is added after the caller's modifier, so it applies on top of whatever the
    // caller passed.
    Row(
        modifier = modifier.testTag("bank_account_alert_content"),
    ) {
        ConstraintLayout {
            // messageRef belongs to the hidden sizing text, not to the visible message.
            val (messageRef, infoIcon) = createRefs()

            // The constraint object is remembered with messageRef as its key. It is rebuilt only
            // when the reference changes, not on every recomposition.
            Image(
                modifier = Modifier
                    .constrainAs(infoIcon, remember(messageRef) { AlertIconConstraints(messageRef) })
                    .testTag("bank_account_alert_icon"),
                painter = painterResource(id = R.drawable.ic_alert),
                contentDescription = "Insufficient Account balance",
            )

            // Invisible one-line text that gives the icon the height of a text line
            Text(
                text = "a",
                modifier = Modifier
                    .constrainAs(messageRef, CenterConstraint)
                    .alpha(0f),
                style = IconSize.SIZE_12.bodyStyle(),
            )
        }

        // The weight uses fill = false, so the message can shrink and wrap to fit the row's
        // leftover space without being forced to take all of it.
        Text(
            modifier = Modifier
                .weight(1f, fill = false)
                .alignBy(FirstBaseline)
                .padding(start = 4.dp),

            text = message,
            color = AppColors.alertText,
            style = IconSize.SIZE_12.bodyStyle(),
        )
    }
}
