package app.usagestatus.caltevia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.usagestatus.bonusskippaymentreport.logic.RealCalteViaPaymentReportViewModel

// Supplies the Hilt view model as the store factory for the content
@Composable
fun CalteViaPaymentReportScreen(content: @Composable () -> Unit) {
    // The lambda resolves the view model only when content calls it, in the caller's composition
    // and view model scope.
    CompositionLocalProvider(
        LocalCalteViaPaymentReportViewModelFactory provides { hiltViewModel<RealCalteViaPaymentReportViewModel>() },
        content = content
    )
}
