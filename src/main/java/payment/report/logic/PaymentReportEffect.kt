/*
 * Defines the one-off outputs of the payment report screen: page moves, error dialogs, PDF
 * download and statement-detail requests, and tracking info.
 */
package payment.report.logic

import app.auth.state.ServiceError
import app.model.AbstractSectionBadge

sealed class PaymentReportEffect {
	data class MovePage(
		val totalMenuPageCount: Int,
		val targetPage: Int
	) : PaymentReportEffect()

	/**
	 * sourceEvent keeps the event that failed together with its error.
	 */
	data class ShowErrorDialog(
		val appError: ServiceError,
		val sourceEvent: PaymentReportEvent
	) : PaymentReportEffect()

	data class PDFDownload(
		val onetimeToken: String,
		val monthIndex: String
	) : PaymentReportEffect()
	
	data class UsageStatementDetails(
		val monthIndex: String
	) : PaymentReportEffect()

	data class SendTrackStateAndOperationInfo(
		val screenId: AbstractSectionBadge?
	) : PaymentReportEffect()
}
