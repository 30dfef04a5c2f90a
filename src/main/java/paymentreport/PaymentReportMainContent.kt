/*
 * Picks the report body: the filtered result list when the rules hold a custom filter, otherwise
 * the payment method section.
 */
package paymentreport

import androidx.compose.runtime.Composable
import app.auth.AuthSessionChecks
import app.model.App
import app.model.PaymentReportInfo
import app.model.ServiceMenuType
import app.payment2.FilteringRulesContent
import app.payment2.PaymentMethodSection
import payment.report.logic.PaymentReportState

@Composable
fun PaymentReportMainContent(
    state: PaymentReportState,
    onItemClick: (PaymentReportInfo) -> Unit,
    listState: l6.j_2,
    onBack: () -> Unit
) {
    if (state.filteringRules.hasCustomFilter()) {
        FilteringRulesContent(
            state.paymentDetails.value,
            state.filteringRules,
            onItemClick
        )
    } else {
        // The fourth argument is true only when the details' change-enable flag and the finance
        // replace menu check are both exactly true, so a null flag or missing details give false.
        // The third argument compares the linked app with MONEY_FORWARD.
        PaymentMethodSection(
            listState.i() < 2,
            state.accountDataInquiry,
            state.loginAuth?.accountData?.linkedApp == App.MONEY_FORWARD,
            listOf(
                state.paymentDetails.value?.paymentMethodChangeEnableFlag,
                AuthSessionChecks.isMenuEnabled(
                    state.loginAuth,
                    ServiceMenuType.FINANCE_REPLACE_MENU_MYPAGE
                )
            ).all { it == true },
            onBack
        )
    }
}
