/*
 * Turns a carousel tap into at most one analytics call: the tapped item's menuId is resolved to a
 * MyPageMenuItem, mapped to an AnalyticsEvent, and that event is handed to the processor's
 * tracker.
 */
package app.mypage2

import jp.co.jaldevik.my.ui.mypage.mypage.logic.MyPageMenuItem
import app.model.AnalyticsEvent
import arrow.core.Either

class CarouselItemClickHandler(
    private val item: MyPageAction.CarouselItemClick,
    private val processor: MyPageProcessor,
) {
    operator fun invoke() {
        // valueOf throws on an unknown menuId; Either.catch swallows that, so an unrecognised id
        // tracks nothing.
        Either.catch { MyPageMenuItem.valueOf(item.menuId) }.tap { menu ->

            val analytics = when (menu) {
                // MyMenu, ManualPayment and any entry not listed here yield null, so tapping them
                // records nothing; for example, a menuId of "AddressChange" resolves to
                // AddressChange and yields MY_PAGE_ADDRESS.
                MyPageMenuItem.MyMenu -> null
                MyPageMenuItem.InvestigateWork -> AnalyticsEvent.MY_PAGE_WORK_PLACE
                MyPageMenuItem.AddressChange -> AnalyticsEvent.MY_PAGE_ADDRESS
                MyPageMenuItem.ResetPassword -> AnalyticsEvent.MY_PAGE_PASSWORD
                MyPageMenuItem.ManualPayment -> null
                MyPageMenuItem.CreditLimitCheck -> AnalyticsEvent.MY_PAGE_REVOLVING
                MyPageMenuItem.AgreementChange -> AnalyticsEvent.MY_PAGE_UPGRADE
                MyPageMenuItem.AddCard -> AnalyticsEvent.MY_PAGE_ADDITIONAL_CARD
                MyPageMenuItem.ChangeBankAccount -> AnalyticsEvent.MY_PAGE_ACCOUNT
                MyPageMenuItem.IssueCard -> AnalyticsEvent.MY_PAGE_CARD_REISSUED
                MyPageMenuItem.LoanCard -> AnalyticsEvent.MY_PAGE_LOAN_CARD
                else -> null
            }

            // The ?.let skips the tracker when the mapping gave null, so only mapped items reach
            // acceptStatus.
            analytics?.let { processor.tracker.acceptStatus(it) }
        }
    }
}
