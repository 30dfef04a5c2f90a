/*
 * Lists the inputs the payment report screen sends into its store. These cover initial load, sort
 * and filter changes, page selection, PDF and statement taps, and analytics clicks. Every event
 * implements AuthStoreEvent.
 */
package payment.report.logic

import app.auth.state.SortKeys2
import app.model.PaymentReportFiltering
import jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic.PaymentReportAction
import ui.core.AuthStoreEvent

sealed class PaymentReportEvent : AuthStoreEvent {
	object Initialize : PaymentReportEvent()

	/**
	 * targetYm には対象年月を指定する。
	 */
	data class LoadScreen(val targetYm: String) : PaymentReportEvent()

	data class SortButtonTapped(
		val selectedSortOrder: SortKeys2
	) : PaymentReportEvent()

	data class SetFiltering(
		val filtering: PaymentReportFiltering,
	) : PaymentReportEvent()

	data class PageSelected(
		val menuListIndex: Int
	) : PaymentReportEvent()

	/**
	 * monthIndex is an Int here, while the matching effects carry it as a String.
	 */
	data class PDFDownloadClick(
		val monthIndex: Int
	): PaymentReportEvent()

	data class UsageStatementDetailsClick(
		val monthIndex: Int
	): PaymentReportEvent()

	/**
	 * 画面タップイベント
	 */
	data class SendAnalyticsAndOperation(val clickEvent: PaymentReportAction): PaymentReportEvent()
}
