/*
 * Builds the debit account balance row. DebitBankAccountCell lays out a fixed title, then a middle
 * area, then a trailing action icon. The middle area is either the balance, drawn by
 * BankAccountBalance, or a BankAccountAlert. The cell reads everything from the Resource it is
 * given. BankAccountBalance only draws a nullable amount with a yen suffix and an optional warning
 * icon.
 */
package app.account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.HorizontalSpacer
import app.ui.BankAccountAlert
import app.ui.AutoSizeText
import jp.co.jaldevik.my.R
import app.model.AccountDataInquiry2
import app.model.AuthStep
import app.model.BalanceType
import app.model.formatAmount
import app.auth.state.getData
import app.auth.state.Resource
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.DateFormatUtils
import app.ui.extensions.clickableOnce

/**
 * Arrangement.End pushes the content to the right edge; when isAlert is true, the warning icon and
 * an 8dp gap come before the amount.
 */
@Composable
fun BankAccountBalance(modifier: Modifier = Modifier, balance: Long?, isAlert: Boolean) {
    val indigo = AppColors.indigo
    Row(modifier, horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        if (isAlert) {
            Image(
                painter = painterResource(R.drawable.ic_alert),
                contentDescription = "Insufficient Account balance",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .testTag("debit_bank_account_balance_alert_icon")
            )
            HorizontalSpacer(Modifier, 8.dp)
        }
        // A weight with fill = false lets the amount take only the leftover width it needs, so the
        // yen label keeps its own wrapped width. Baseline alignment keeps the 28sp amount and the
        // 14sp label on one text line.
        AutoSizeText(
            text = balance.formatAmount(),
            modifier = Modifier.alignByBaseline().weight(1f, fill = false),
            color = indigo,
            maxLines = 1,
            style = IconSize.SIZE_28.amountStyle(),
            fontSize = 28.sp,
            shrinkRatio = 0.95f
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.yen),
            modifier = Modifier.wrapContentWidth().alignByBaseline(),
            color = indigo,
            maxLines = 1,
            style = IconSize.SIZE_14.textStyle()
        )
    }
}

@Composable
fun DebitBankAccountCell(
    modifier: Modifier = Modifier,
    accountData: Resource<AccountDataInquiry2?>,
    hasTopSpacing: Boolean,
    hasBottomSpacing: Boolean,
    showReloadIcon: Boolean,
    onClick: () -> Unit = {}
) {
    // Background and click handling come before padding, so the whole padded area is white and
    // tappable. The two paddings add up: with hasTopSpacing the top inset is 12dp + 4dp = 16dp,
    // otherwise 12dp, and the bottom works the same way.
    Row(
        modifier
            .fillMaxWidth()
            .background(AppColors.white)
            .clickableOnce(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .padding(
                top = if (hasTopSpacing) 4.dp else 0.dp,
                bottom = if (hasBottomSpacing) 4.dp else 0.dp
            )
            .testTag("debit_bank_account_cell"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.accountBalanceTitle),
            color = AppColors.titleText,
            style = IconSize.SIZE_14.textStyle()
        )
        Spacer(Modifier.width(24.dp))
        // The balance shows only when accountLinkClass is AuthStep.Verify; for any other value, or
        // when getData() gives null, the alert view gets the whole Resource.
        if (accountData.getData()?.accountLinkClass == AuthStep.Verify) {
            // The warning icon is shown when balanceGuideClass is BalanceType.UNTRANSFERED.
            BankAccountBalance(
                Modifier.fillMaxWidth().weight(1f),
                balance = accountData.getData()?.let {
                    // A null accountBalance stays null instead of being parsed, so the amount's
                    // formatting decides what a missing balance looks like.
                    if (it.accountBalance == null) null else
                        DateFormatUtils.parseLongOrZero(it.accountBalance)
                },
                isAlert = accountData.getData()?.balanceGuideClass == BalanceType.UNTRANSFERED
            )
        } else {
            BankAccountAlert(
                Modifier.fillMaxWidth().weight(1f),
                accountData
            )
        }
        Spacer(Modifier.width(8.dp))
        // The test tag includes the chosen drawable's resource id, so the reload and arrow
        // variants get different tags.
        val iconRes = if (showReloadIcon)
            R.drawable.ic_counter_reload else R.drawable.ic_arrow_right
        Image(
            painter = painterResource(iconRes),
            contentDescription = "Bank Account Item Action Icon",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag("bank_account_icon_$iconRes")
        )
    }
}
