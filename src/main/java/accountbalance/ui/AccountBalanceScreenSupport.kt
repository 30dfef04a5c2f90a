package accountbalance.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.auth.state.Resource
import app.model.AccountDataInquiry2
import app.model.formatAmount

/*
 * The names the account-balance screens read, on the app's own classes.
 */

internal val <T> Resource<T>.data: T? get() = getOrNull()

internal val AccountDataInquiry2.balance get() = accountBalance

internal val AccountDataInquiry2.accountType get() = depositType

internal val AccountDataInquiry2.lastLinkDatetime get() = linkResultLastDatetime

internal val AccountDataInquiry2.balanceType get() = balanceGuideClass

internal val AccountDataInquiry2.guideMessage get() = balanceGuideMessage

internal val AccountDataInquiry2.bankWebPageList get() = bankWebPageData

internal val OtherRelatedShapeListItemContent.textSize get() = fontSize

/**
 * The balance as sent by the server, with thousands separators; an empty text when it is not a
 * number.
 */
internal fun formatAmount(amount: String?): String = amount?.toLongOrNull().formatAmount()

@Composable
internal fun accountBalanceServiceApplyButton(onRegisterButtonClick: () -> Unit) =
    AccountBalanceServiceRegister(onRegisterButtonClick)

@Composable
internal fun accountBalanceStateSuspended(@StringRes commentId: Int, @StringRes buttonId: Int?, onButtonClick: () -> Unit) =
    AccountBalanceArea(commentId, buttonId, onButtonClick)
