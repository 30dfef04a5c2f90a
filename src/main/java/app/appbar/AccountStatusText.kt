package app.appbar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * The account state when no linked account can be shown: the inquiry failed, or the link is
 * still to be made.
 */
@Composable
internal fun AccountStatusText(accountData: Resource<AccountDataInquiry2>) = Text(
    text = stringResource(
        if (accountData is Resource.Failure) R.string.accountBalanceNotificationNoAccountBalance
        else R.string.accountBalanceServiceConcernNotice
    ),
    style = IconSize.SIZE_14.textStyle(color = AppColors.accountText),
)
