/*
 * Renders the bank account part of a payment screen with Compose. BankAccountContent adds a
 * divider when payments are listed and passes list position flags into BankAccountCell. The cell
 * shows the balance through BankAccountBalanceArea only when the account link class is Verify, and
 * shows BankAccountAlert otherwise. BankAccountLinkContent shows the link button instead, enabled
 * only when there is something above it.
 */
package app.payment.ui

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.model.AuthStep
import app.model.DetailMenuList2
import app.home.cards.LinkBankAccount
import app.model.BalanceType
import app.model.formatAmount
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.BankAccountAlert
import app.ui.AutoSizeText
import app.ui.HorizontalSpacer
import app.testtag.resourceTestTag
import app.auth.state.data
import androidx.compose.material.Divider
import app.ui.extensions.DateFormatUtils
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

/**
 * Packs the optional alert icon, label, amount and yen sign against the row's end, so any free
 * width falls to the left.
 */
@Composable
fun BankAccountBalanceArea(
    modifier: Modifier = Modifier,
    item: Long?,
    isInsufficient: Boolean,
) {
    Row(
        modifier = modifier.testTag("bank_account_balance_area"),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isInsufficient) {
            Image(
                painter = painterResource(R.drawable.ic_alert),
                contentDescription = "Insufficient Account balance",
                modifier = Modifier.align(Alignment.CenterVertically).testTag("bank_account_balance_alert_icon")
            )
            HorizontalSpacer(Modifier, 8.dp)
        }
        // The label, the amount and the yen sign all align by baseline, so the 12 and 16 size
        // texts share one text line instead of being centred.
        Text(
            text = stringResource(R.string.accountBalanceSimple),
            modifier = Modifier.wrapContentWidth().alignByBaseline(),
            color = AppColors.indigo,
            maxLines = 1,
            style = IconSize.createWithSize(IconSize.SIZE_12)
        )
        Spacer(modifier = Modifier.width(4.dp))
        // weight(1f, fill = false) lets the amount use at most the width left after the label and
        // yen sign, which keep their full wrapped width. If the amount needs less, it takes only
        // what it needs.
        AutoSizeText(
            text = item.formatAmount(),
            modifier = Modifier.alignByBaseline().weight(1f, fill = false),
            color = AppColors.indigo,
            maxLines = 1,
            style = IconSize.createWithSize(IconSize.SIZE_16),
            fontSize = 16.sp,
            shrinkRatio = 0.95f,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.yen),
            modifier = Modifier.wrapContentWidth().alignByBaseline(),
            color = AppColors.indigo,
            maxLines = 1,
            style = IconSize.createWithSize(IconSize.SIZE_12)
        )
    }
}

@Composable
fun BankAccountCell(
    modifier: Modifier = Modifier,
    accountData: Resource<AccountDataInquiry2>,
    isFirst: Boolean,
    isLast: Boolean,
    isReload: Boolean,
    action: () -> Unit = {},
) {
    // Background and click come before the padding, so both cover the padded area. The extra
    // padding adds 4.dp only at the list's ends. For example, a cell that is both first and last
    // gets 16.dp above and below, and a middle cell gets 12.dp.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(AppColors.cellBackground)
                .clickableOnce(onClick = remember(action) { { action() } })
                .padding(horizontal = 20.dp, vertical = 12.dp)
                .padding(top = if (isFirst) 4.dp else 0.dp, bottom = if (isLast) 4.dp else 0.dp)
                .testTag("bank_account_cell"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.accountBalanceTitle),
            color = AppColors.titleText,
            style = IconSize.createWithSize(IconSize.SIZE_12),
        )
        Spacer(Modifier.width(24.dp))
        // A null data gives null here, which is not Verify, so loading or failed data falls
        // through to the alert.
        if (accountData.data?.accountLinkClass == AuthStep.Verify) {
            BankAccountBalanceArea(
                modifier = Modifier.fillMaxWidth().weight(1f),
                item = accountData.data?.accountBalance?.let { DateFormatUtils.parseLongOrZero(it) },
                isInsufficient = accountData.data?.balanceGuideClass == BalanceType.UNTRANSFERED,
            )
        } else {
            BankAccountAlert(modifier = Modifier.fillMaxWidth().weight(1f), accountData = accountData)
        }
        Spacer(modifier = Modifier.width(8.dp))
        // isReload picks only the trailing icon; the click action is the same either way.
        val actionIcon =
            when (isReload) {
                true -> R.drawable.ic_counter_reload
                false -> R.drawable.ic_arrow_right
            }
        Image(
            painter = painterResource(actionIcon),
            contentDescription = "Bank Account Item Action Icon",
            modifier = resourceTestTag(actionIcon, "bank_account_icon_", Modifier.align(Alignment.CenterVertically))
        )
    }
}

/**
 * The payment account's bank account row under the payment list (a divider above it when payments
 * are listed); [isBankAccountEnabled] shows the reload icon instead of the arrow.
 */
@Composable
fun BankAccountContent(
    paymentList: List<DetailMenuList2>,
    accountData: Resource<AccountDataInquiry2>,
    showChangePaymentMethod: Boolean,
    isBankAccountEnabled: Boolean,
    onBankAccountItemClicked: () -> Unit,
) {
    // isFirst below is the reverse of this check, so without a divider the cell gets the extra top
    // padding instead.
    if (paymentList.isNotEmpty()) Divider(color = AppColors.divider)
    BankAccountCell(
        accountData = accountData,
        isFirst = paymentList.isEmpty(),
        isLast = !showChangePaymentMethod,
        isReload = isBankAccountEnabled,
        action = onBankAccountItemClicked,
    )
}

/**
 * The link button of an unlinked payment account, under the payment list and the change-method
 * line.
 */
@Composable
fun BankAccountLinkContent(
    paymentList: List<DetailMenuList2>,
    showChangePaymentMethod: Boolean,
    onBankAccountLinkButtonClicked: () -> Unit,
) {
    // With an empty payment list and no change-method line, the button is shown but disabled.
    // paymentList is read only for this check.
    LinkBankAccount(enabled = paymentList.isNotEmpty() || showChangePaymentMethod, onClick = onBankAccountLinkButtonClicked)
}
