package payment.report.logic

import app.auth.state.Resource
import app.auth.state.SortKeys2
import app.model.AccountDataInquiry2
import app.model.ExternalSiteOnetimeToken
import app.model.LoginAuth
import app.model.PaymentDetails
import app.model.PaymentHistory
import app.model.PaymentReportFiltering
import app.model.WebFinanceMenuSettings
import ui.core.MviState

// State class
data class PaymentReportState(
	val loginAuth: LoginAuth? = null,
	val webFinanceMenuSettings: Resource<WebFinanceMenuSettings?> = Resource.Empty,
	val paymentHistory: Resource<PaymentHistory> = Resource.Empty,
	val paymentDetails: Resource<PaymentDetails?> = Resource.Empty,
	val accountDataInquiry: AccountDataInquiry2? = null,
	val paymentDetailsMainSession: Resource<Unit> = Resource.Success(Unit),
	val externalSiteOnetimeToken: Resource<ExternalSiteOnetimeToken?> = Resource.Success(null),
	val filteringRules: PaymentReportFiltering = PaymentReportFiltering(),
	val sortOrder: SortKeys2 = SortKeys2.DATE_DESC,
	val isInitialLoading: Boolean = true,
) : MviState
