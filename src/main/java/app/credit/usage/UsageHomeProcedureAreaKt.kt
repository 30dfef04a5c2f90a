/*
 * Builds the procedures section of the usage home screen. It has up to three tappable rows, and
 * each row is included only when its enabled flag is true. The rows are collected into one list
 * and passed to ItemList. The hideItems flag picks one of two layouts. The compact layout has no
 * title and no start icons, taller row padding, and a slate list with square corners. The default
 * layout wraps the list in a Column, with a title above it and a spacer below it. Row order
 * follows the order of the checks, not the order of the parameters.
 */
package app.credit.usage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import jp.co.jaldevik.my.R

@Composable
fun UsageHomeProcedureArea(
    modifier: Modifier = Modifier,
    creditLimitEnabled: Boolean = false,
    paymentTogetherEnabled: Boolean = false,
    shoppingMenuEnabled: Boolean = false,
    onCreditLimitClick: () -> Unit = {},
    onPaymentTogetherClick: () -> Unit = {},
    onShoppingMenuClick: () -> Unit = {},
    hideItems: Boolean = false

) {

    // This padding is shared by every row: 16dp top and bottom when hideItems is true, otherwise
    // 12dp, with 20dp at the sides in both cases.
    val itemPadding = PaddingValues(horizontal = 20.dp, vertical = if (hideItems) 16.dp else 12.dp)

    // The list starts empty and stays empty if all three flags are false, so ItemList then gets no
    // rows while the default layout still shows the title and the spacer.
    val itemList = mutableListOf<CommonShapeListItemContent>(
    )

    if (creditLimitEnabled) {
        itemList.add(
            CommonShapeListItemContent(
                title = stringResource(R.string.changeCreditLimit),
                startIcon = if (hideItems) null else R.drawable.ic_amount_update,
                endIcon = R.drawable.ic_arrow_right,
                onClick = onCreditLimitClick,
                contentPadding = itemPadding,
                testTag = "usage_home_procedure_area_change_credit_limit"
            )
        )
    }

    // This row is added after the credit limit row and before the pay-altogether row, so with all
    // flags on the order is credit limit, shopping menu, then pay altogether.
    if (shoppingMenuEnabled) {
        itemList.add(
            CommonShapeListItemContent(
                title = stringResource(R.string.changeShoppingPaymentMenu),
                startIcon = if (hideItems) null else R.drawable.ic_calendar,
                endIcon = R.drawable.ic_arrow_right,
                onClick = onShoppingMenuClick,
                contentPadding = itemPadding,
                testTag = "usage_home_procedure_area_change_shopping_menu"
            )
        )
    }

    if (paymentTogetherEnabled) {
        itemList.add(
            CommonShapeListItemContent(
                title = stringResource(R.string.paymentAltogether),
                startIcon = if (hideItems) null else R.drawable.ic_pay_altogether,
                endIcon = R.drawable.ic_arrow_right,
                onClick = onPaymentTogetherClick,
                contentPadding = itemPadding,
                testTag = "usage_home_procedure_area_change_payment_together"
            )
        )
    }

    if (hideItems) {
        ItemList(
            items = itemList,
            backgroundColor = AppColors.slate,
            dividerColor = AppColors.divider,
            cornerRadius = 0f
        )
    } else {
        Column(
            modifier = modifier
        ) {
            Text(
                text = stringResource(R.string.procedureForUsage),
                style = IconSize.SIZE_14.textStyle(),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = 16.dp)
                    .testTag("usage_home_procedure_area_title")
            )
            ItemList(
                items = itemList,
                dividerColor = AppColors.divider
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
