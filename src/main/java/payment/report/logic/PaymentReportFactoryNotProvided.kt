/*
 * Default factory that throws when invoked, so a missing provider fails at once.
 */
package payment.report.logic

import androidx.compose.runtime.Composer

object PaymentReportFactoryNotProvided: (Composer, Int) -> PaymentReportStore {
	override fun invoke(composer: Composer, changed: Int): PaymentReportStore {
		error("not LocalPaymentReportViewModelFactory provided")
	}
}
