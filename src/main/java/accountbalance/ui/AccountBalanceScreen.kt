/*
 * Draws the account-balance section of a screen with Jetpack Compose and holds no state of its
 * own, so every recomposition redraws from the parameters it is given. AccountBalanceScreen always
 * draws the heading from accountBalanceStateLabel first. It then picks one body for the current
 * AccountLinkConcern: a registration prompt, the balance card from accountBalanceDetailArea, or a
 * message-and-button area whose click is passed back to a callback from the caller. The balance
 * card reads every field through getOrNull on the Resource, and any null is replaced by a blank
 * placeholder string resource.
 */
package accountbalance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.AutoSizeText

import app.theme2.AppColors
import app.theme2.IconSize

import app.model.AccountDataInquiry2
import app.model.formatAmount
import app.model.BalanceType
import app.model.LoginAccountData
import app.model.PartnerService

import accountbalance.service.AccountLinkConcern

import app.auth.state.ServiceError
import app.auth.state.Resource
import app.auth.state.convertDateFormat

import jp.co.jaldevik.my.R

import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RegistrationStatus

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * アカウントリンクサービス申し込みのシーンを表示する
 *
 * @param accountData 口座情報
 * @param loginAccountData ログイン会員の連携情報
 * @param accountBalanceServiceType アカウントリンクサービス申し込み状態
 * @param onRegisterButtonClick 登録ボタン押下時
 * @param onConcernAuthClick 追加認証ボタン押下時
 * @param onConcernNoticeClick お知らせボタン押下時
 * @param onConcernErrorClick エラー時のボタン押下時
 * @param onReloadClick 再読み込みボタン押下時
 * @param onRetryRegisterButtonClick 再登録ボタン押下時
 */
@Composable
internal fun AccountBalanceScreen(
    accountData: Resource<AccountDataInquiry2>,
    loginAccountData: LoginAccountData?,
    accountBalanceServiceType: AccountLinkConcern,
    onRegisterButtonClick: () -> Unit,
    onConcernAuthClick: () -> Unit,
    onConcernNoticeClick: (url: String) -> Unit,
    onConcernErrorClick: (appError: ServiceError) -> Unit,
    onReloadClick: () -> Unit,
    onRetryRegisterButtonClick: () -> Unit
) {
    // アカウントリンクサービス申し込みエリアの見出しと登録状態アイコン
    accountBalanceStateLabel(accountBalanceServiceType.linkStatus)
    // Unregistered and Registered are matched by equality, and the other branches use is checks
    // because they carry data (url, appError) that the smart cast exposes. Any case not listed
    // falls into the empty else, so only the heading is shown.
    when (accountBalanceServiceType) {
        AccountLinkConcern.Unregistered -> {
            // The register callback is passed through unchanged. No account data is needed before
            // registration.
            AccountBalanceServiceRegister(
                onRegisterButtonClick
            )
        }
        // Registered is the only branch that shows the balance card, so accountData and
        // loginAccountData are read only in this case.
        AccountLinkConcern.Registered -> {
            accountBalanceDetailArea(
                accountData,
                loginAccountData
            )
        }
        is AccountLinkConcern.Active -> {
            // Active asks for additional authentication. The callback takes no argument, unlike
            // the notice and error branches.
            AccountBalanceArea(
                R.string.shouldAdditionalAuth,
                R.string.accountBalanceServiceButtonConcernAuth,
                onConcernAuthClick
            )
        }
        is AccountLinkConcern.NeedUserOperationConcern -> {
            // The lambda captures url from the smart-cast case, so the URL given to
            // onConcernNoticeClick is the one from the state passed in for this composition.
            AccountBalanceArea(
                R.string.accountBalanceServiceConcernNotice,
                R.string.accountBalanceServiceButtonConcern,
                { onConcernNoticeClick(accountBalanceServiceType.url) }
            )
        }
        is AccountLinkConcern.Suspended -> {
            // アカウントリンクサービス申し込みが保留中
            // アカウントバランス詳細エリア非表示
            // 申し込みボタンエリア非表示
            AccountBalanceArea(
                R.string.accountBalanceServicePleaseWait,
                null,
                {}
            )
        }
        is AccountLinkConcern.Unavailable -> {
            // Unavailable shows the auto-released message with a button that starts registration
            // again.
            AccountBalanceArea(
                R.string.linkBankAccountAutoReleased,
                R.string.accountBalanceServiceButtonRetryRegister,
                onRetryRegisterButtonClick
            )
        }
        is AccountLinkConcern.NotApplicableConcernError -> {
            // The ServiceError is forwarded from the state so the caller can decide how to handle
            // this particular failure.
            AccountBalanceArea(
                R.string.failedToLoadAccountData,
                R.string.accountBalanceServiceButtonConcern,
                { onConcernErrorClick(accountBalanceServiceType.appError) }
            )
        }
        is AccountLinkConcern.Deferred -> {
            // アカウントバランス詳細エリア非表示
            // 申し込みボタンエリア非表示
            AccountBalanceArea(
                R.string.failedGetBankAccount,
                R.string.reload,
                onReloadClick
            )
        }
        is AccountLinkConcern.Ineligible -> {
            // Ineligible uses the same message, button label and callback as Deferred, so the two
            // states look and act the same to the user.
            AccountBalanceArea(
                R.string.failedGetBankAccount,
                R.string.reload,
                onReloadClick
            )
        }
        else -> {}
    }
}

/**
 * 口座残高サービスの状態を表示するラベル
 *
 * @param labelType 口座残高サービスの状態
 */
@Composable
fun accountBalanceStateLabel(labelType: RegistrationStatus) {
    // The spacers before and after the Row are emitted into whatever layout calls this function,
    // not inside the Row. That gives 32dp above the heading and 8dp below it when the caller is a
    // Column.
    Spacer(modifier = Modifier.height(32.dp))
    Row {
        Text(
            text = stringResource(id = R.string.accountBalance),
            modifier = Modifier.testTag("account_balance_area_title"),
            style = IconSize.SIZE_14.regular(color = AppColors.titleText)
        )

        // NONE shows only the title text, with no gap and no icon.
        if (labelType != RegistrationStatus.NONE) {
            Spacer(modifier = Modifier.width(8.dp))
            // Only REGISTERED gets the registered image. Every other status except NONE, which is
            // excluded above, shows the unregistered image.
            val imageId = when (labelType) {
                RegistrationStatus.REGISTERED -> {
                    R.drawable.img_registered
                }
                else -> {
                    R.drawable.img_unregistered
                }
            }
            // The test tag ends with the integer drawable id, so the tag value follows the
            // generated resource id and not a fixed name. A null contentDescription marks the icon
            // as decorative for accessibility.
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier = Modifier.testTag("account_balance_area_icon_" + imageId)
            )
        }
    }
    Spacer(modifier = Modifier.height(8.dp))

}



/**
 * 残高のエリアを表示する
 *
 * @param accountData 口座情報
 * @param serviceData ログイン会員の連携情報
 */
@Composable
fun accountBalanceDetailArea(
    accountData: Resource<AccountDataInquiry2>,
    serviceData: LoginAccountData?
) {
    // The border and background use the same 8dp rounded shape. Padding is applied after them, so
    // the 20dp/16dp space sits inside the card outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppColors.cardBorder, RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground, RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .wrapContentHeight()
    ) {
        Row {
            // Joins bankName, a separator string and branchName into one line. Each missing part
            // becomes the blank string resource, so the separator always appears even when no data
            // loaded.
            AutoSizeText(
                text = StringBuilder(
                    accountData.getOrNull()?.bankName ?: stringResource(id = R.string.accountBalanceServiceBlank)
                )
                    .append(stringResource(id = R.string.accountBalanceServiceZenKaKu))
                    .append(accountData.getOrNull()?.branchName ?: stringResource(id = R.string.accountBalanceServiceBlank))
                    .toString(),
                modifier = Modifier.testTag("bank_name"),
                maxLines = 1,
                style = IconSize.SIZE_14.regular(color = AppColors.mainText),
                fontSize = 14.sp,
                shrinkRatio = 0.95f
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row {
            // Builds the second line the same way from depositType and accountNo, joined by the
            // other separator resource.
            AutoSizeText(
                text = StringBuilder(
                    accountData.getOrNull()?.depositType ?: stringResource(id = R.string.accountBalanceServiceBlank)
                )
                    .append(stringResource(id = R.string.accountBalanceServiceHanKaKu))
                    .append(accountData.getOrNull()?.accountNo ?: stringResource(id = R.string.accountBalanceServiceBlank))
                    .toString(),
                modifier = Modifier.testTag("account_balance_name"),
                maxLines = 1,
                style = IconSize.SIZE_14.regular(color = AppColors.mainText),
                fontSize = 14.sp,
                shrinkRatio = 0.95f
            )
        }
        // Bottom-aligned row. It holds an optional last-link date column on the left and the
        // balance with its yen label on the right.
        Row(verticalAlignment = Alignment.Bottom) {
            // The date column is considered only for the MONEY_FORWARD connection type. A null
            // serviceData never matches, so the balance alone is shown.
            if (serviceData?.accountConnectionType == PartnerService.MONEY_FORWARD) {
                // マネーフォワード連携時は最終連携日時を表示
                if (!accountData.getOrNull()?.linkResultLastDatetime.isNullOrEmpty()) {
                    // Entered only when linkResultLastDatetime is neither null nor empty. Because
                    // of that, the blank fallbacks inside are reached only when convertDateFormat
                    // itself returns null.
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // Parses the raw datetime with the input pattern resource and reformats it
                        // with the date pattern under Locale.JAPAN. A null result shows the blank
                        // string instead.
                        Text(
                            text = convertDateFormat(
                                accountData.getOrNull()?.linkResultLastDatetime
                                    ?: stringResource(id = R.string.accountBalanceServiceBlank),
                                stringResource(id = R.string.accountBalanceServiceLinkResultLastDatetimeFormat),
                                outputFormat = SimpleDateFormat(
                                    stringResource(id = R.string.accountBalanceServiceLinkResultLastDatetimeYYYYMd),
                                    Locale.JAPAN
                                )
                            ) ?: stringResource(id = R.string.accountBalanceServiceBlank),
                            modifier = Modifier.testTag("link_result_last_date"),
                            textAlign = TextAlign.Start,
                            style = IconSize.SIZE_10.regular(color = AppColors.subText)
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Formats the same raw value with the hour-minute pattern and inserts
                            // it as the argument of the atThatPoint format string. The date and
                            // the time are therefore two separate conversions of one field.
                            Text(
                                text = stringResource(
                                    id = R.string.atThatPoint,
                                    convertDateFormat(
                                        accountData.getOrNull()?.linkResultLastDatetime
                                            ?: stringResource(id = R.string.accountBalanceServiceBlank),
                                        stringResource(id = R.string.accountBalanceServiceLinkResultLastDatetimeFormat),
                                        outputFormat = SimpleDateFormat(
                                            stringResource(id = R.string.accountBalanceServiceLinkResultLastDatetimeHHmm),
                                            Locale.JAPAN
                                        )
                                    ) ?: stringResource(id = R.string.accountBalanceServiceBlank)
                                ),
                                modifier = Modifier.testTag("link_result_last_datetime"),
                                textAlign = TextAlign.Start,
                                style = IconSize.SIZE_10.regular(color = AppColors.subText)
                            )
                        }
                    }
                    // The 12dp gap is added only when the date column was drawn, so the balance
                    // has no leading gap otherwise.
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }

            // fillMaxSize with End arrangement pushes the amount and the yen label to the right
            // edge of whatever width the date column leaves.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                // accountBalance is parsed with toLongOrNull, so a missing or non-numeric value
                // reaches formatAmount as null. weight(1f, fill = false) lets the amount give up
                // width before the yen label does, without making it stretch.
                AutoSizeText(
                    text = accountData.getOrNull()?.accountBalance?.toLongOrNull().formatAmount(),
                    modifier = Modifier
                        .weight(1.0f, false)
                        .testTag("account_balance"),
                    maxLines = 1,
                    style = IconSize.SIZE_24.regular(color = AppColors.mainText),
                    fontSize = 24.sp,
                    shrinkRatio = 0.95f
                )
                // The 4dp bottom padding raises the smaller yen text so it lines up near the
                // baseline of the 24sp amount.
                Text(
                    text = stringResource(id = R.string.yen),
                    modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                    style = IconSize.SIZE_12.bold(color = AppColors.mainText)
                )
            }
        }

        // The guide message appears only when balanceGuideClass is UNTRANSFERED. Null data never
        // matches, so nothing is drawn.
        if (accountData.getOrNull()?.balanceGuideClass == BalanceType.UNTRANSFERED) {
            /* 残高ガイドメッセージ */
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This weighted spacer takes all leftover width, so the alert icon and the message
                // end up at the row's end despite the Center arrangement.
                Spacer(modifier = Modifier.weight(1.0f))
                // Decorative alert icon with no content description. It is shown only next to the
                // guide message.
                Image(
                    painter = painterResource(id = R.drawable.ic_alert),
                    contentDescription = null,
                    alignment = Alignment.CenterEnd
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The guide text is a single red 10sp line and falls back to the blank string when
                // the message is null.
                AutoSizeText(
                    text = accountData.getOrNull()?.balanceGuideMessage
                        ?: stringResource(id = R.string.accountBalanceServiceBlank),
                    modifier = Modifier.testTag("balance_guide_message"),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = IconSize.SIZE_10.regular(color = Color.Red),
                    fontSize = 10.sp,
                    alignment = Alignment.Center
                )
            }
        }
    }
}
