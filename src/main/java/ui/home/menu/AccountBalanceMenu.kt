/*
 * Draws a home menu section made of a heading and a one-entry list whose click calls
 * onSelectAccountBalanceMenu, unless the account's link status rules it out.
 */
package ui.home.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.AccountLinkStatus
import app.model.LoginAccountData
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import jp.co.jaldevik.my.R

/**
 * The whole section is skipped when the account link status is NOT_APPLICABLE, and the modifier is
 * applied only to the outer column.
 */
@Composable
fun AccountBalanceMenu(
    modifier: Modifier = Modifier,
    accountData: LoginAccountData?,
    onSelectAccountBalanceMenu: () -> Unit
) {
    // A null accountData gives a null safe-call result, which differs from NOT_APPLICABLE, so the
    // section is still shown when no account data is present.
    if (accountData?.accountLinkClass != AccountLinkStatus.NOT_APPLICABLE) {
        // fillMaxWidth stretches the section across its parent, and the option_menu_area tag lets
        // UI tests find it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .testTag("option_menu_area")
        ) {
            // The heading is drawn in white using the SIZE_12 text style taken from IconSize.
            Text(
                text = stringResource(R.string.garleRoColumnsMenuLeading),
                color = AppColors.white,
                style = IconSize.SIZE_12.toTextStyle()
            )
            // A white list padded 16dp below the heading with clear dividers, holding exactly one
            // entry with its own test tag.
            ItemList(
                modifier = Modifier.padding(top = 16.dp),
                backgroundColor = AppColors.white,
                dividerColor = AppColors.clear,
                items = listOf(
                    CommonShapeListItemContent(
                        title = stringResource(R.string.homeScreenDebitAccountBalanceNotificationLabel),
                        startIcon = R.drawable.ic_notification_account_balance_changed,
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = onSelectAccountBalanceMenu,
                        testTag = "notification_account_balance_changed"
                    )
                )
            )
        }
    }
}
