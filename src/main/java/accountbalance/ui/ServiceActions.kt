/*
 * Builds the action rows for the balance-shortage area by folding the permitted service IDs into
 * list rows. The title and list are shown only if at least one row results. Rows appear in the
 * same order as their IDs occur in serviceIds.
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
import app.model.ServiceMenuType
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import jp.co.jaldevik.my.R

/**
 * 口座やカードのサービスで実行可能な操作の一覧。
 * - 支払方法を変更（契約タイプが "通常" の場合のみ）
 * - キャッシング（契約タイプが "通常" の場合のみ）
 *
 * @param accountType 契約タイプ
 * @param serviceIds 表示可能なサービス。
 */
@Composable
fun ServiceActionList(
    accountType: AccountType?,
    serviceIds: List<ServiceMenuType>,
    onChangePaymentClick: () -> Unit,
    onCashAdvanceClick: () -> Unit
) {
    // fold starts from an empty list and appends one row for each matching ID. It can call
    // stringResource inside its lambda because fold is inline and runs during composition. Both
    // rows require accountType NORMAL, so any other type, or null, leaves the list empty. Example:
    // [API_SPAP_GNAVI_FINANCE_BORROW, FINANCE_REPLACE_MENU_MYPAGE] with NORMAL gives cash advance,
    // then change payment. A repeated ID adds a repeated row.
    val contents = serviceIds.fold(emptyList<CommonShapeListItemContent>()) { content, next ->
        when {
            next == ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE &&
                    accountType == AccountType.NORMAL -> {
                content + CommonShapeListItemContent(
                    title = stringResource(R.string.accountBalanceServiceChangePayment),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onChangePaymentClick,
                    testTag = "account_balance_service_change_payment"
                )
            }
            next == ServiceMenuType.API_SPAP_GNAVI_FINANCE_BORROW &&
                    accountType == AccountType.NORMAL -> {
                content + CommonShapeListItemContent(
                    title = stringResource(R.string.accountBalanceServiceCashAdvance),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onCashAdvanceClick,
                    testTag = "account_balance_service_cash_advance"
                )
            }
            else -> content
        }
    }

    // The spacers and title sit inside this check, so an empty result leaves no gap and no orphan
    // heading.
    if (contents.isNotEmpty()) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.accountBalanceServiceBalanceInsufficient),
            modifier = Modifier.testTag("balance_insufficient_area_title"),
            style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary)
        )
        Spacer(modifier = Modifier.height(8.dp))
        ItemList(
            items = contents,
            backgroundColor = AppColors.itemBackground,
            withShadow = false
        )
    }
}
