/*
 * Hosts the shared payment report content and supplies it the Hilt-created
 * RealPaymentReportViewModel through a composition local; it reports no analytics screen and turns
 * screen tracking off.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymentreport

import app.model.DeviceInfoSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic.RealPaymentReportViewModel
import payment.report.logic.LocalPaymentReportViewModelFactory
import paymentreport.PaymentReportBaseActivity
import paymentreport.PaymentReportComposables

class PaymentReportActivity : PaymentReportBaseActivity() {
    override fun getAnalyticsState(): DeviceInfoSource? = null

    /**
     * hiltViewModel resolves from the nearest ViewModelStoreOwner, so repeated calls of the
     * factory lambda return one shared instance.
     */
    @Composable
    override fun Content() {
        // The screen content obtains its view model through this local.
        CompositionLocalProvider(
            LocalPaymentReportViewModelFactory provides { hiltViewModel<RealPaymentReportViewModel>() },
            content = PaymentReportComposables.content,
        )
    }

    override fun shouldTrackScreen(): Boolean = false
}
