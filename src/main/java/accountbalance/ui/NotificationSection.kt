/*
 * Renders the notification-service block: a 24dp gap, a section title, an 8dp gap, then a list of
 * tappable rows chosen by account type and handed to ItemList. Taps go straight to the caller's
 * lambdas. The composable keeps no state of its own, so what it shows depends only on accountType.
 */
package accountbalance.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.AccountType
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import app.auth.state.containsAny
import jp.co.jaldevik.my.R

/**
 * お知らせセクション（通知サービス）
 *
 * 契約タイプが通常またはデビットの場合に、通知サービスの一覧を表示します。
 */
@Composable
fun NotificationSection(
    accountType: AccountType?,
    onNextPaymentClick: () -> Unit,
    onAccountBalanceNotificationClick: () -> Unit
) {
    // The whole block, spacers included, sits inside this guard. When the guard fails, nothing is
    // emitted, so the surrounding layout gets no empty gap.
    if (accountType.containsAny(AccountType.NORMAL, AccountType.DEBIT)) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.accountBalanceServiceNotificationService),
            modifier = Modifier.testTag("notification_service_area_title"),
            style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary)
        )
        Spacer(modifier = Modifier.height(8.dp))

        // 支払不足のお知らせは契約タイプが通常の場合のみ
        val items = when (accountType) {
            // NORMAL yields two rows in this order: the next-payment shortage row first, then the
            // account balance row. Any other type that passed the guard gets only the balance row.
            // That row uses the same test tag in both branches, so UI tests can find it whichever
            // branch ran.
            AccountType.NORMAL -> listOf(
                CommonShapeListItemContent(
                    title = stringResource(id = R.string.nextValteNoNotificationTitle),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onNextPaymentClick,
                    testTag = "next_payment_shortage_notification"
                ),
                CommonShapeListItemContent(
                    title = stringResource(id = R.string.accountBalanceNotificationTitle),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onAccountBalanceNotificationClick,
                    testTag = "account_balance_notification"
                )
            )
            else -> listOf(
                CommonShapeListItemContent(
                    title = stringResource(id = R.string.accountBalanceNotificationTitle),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onAccountBalanceNotificationClick,
                    testTag = "account_balance_notification"
                )
            )
        }
        // Rows are shown in list order, without shadow, on the item background colour.
        ItemList(
            items = items,
            backgroundColor = AppColors.itemBackground,
            withShadow = false
        )
    }
}
