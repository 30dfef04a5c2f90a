/*
 * Shows the annual fee inquiry entry as a white, rounded, one-item list, and passes taps on it to
 * onDebitAnnualFeeMenuClick.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import jp.co.jaldevik.my.R
import app.theme2.AppColors

@Composable
fun AnnualFeeMenu(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onDebitAnnualFeeMenuClick: () -> Unit
) {
    // When isVisible is false, nothing is composed here, so the menu takes no space in its parent.
    if (isVisible)
        // A single-entry list, so there is no divider to draw.
        ItemList(
            modifier,
            items = listOf(
                CommonShapeListItemContent(
                    title = stringResource(R.string.debitAnnualFeeInquiry),
                    endIcon = R.drawable.ic_arrow_right,
                    onClick = onDebitAnnualFeeMenuClick,
                    testTag = "debit_annual_fee_inquiry_menu"
                )
            ),
            backgroundColor = AppColors.white,
            cornerRadius = 10f,
        )
}
