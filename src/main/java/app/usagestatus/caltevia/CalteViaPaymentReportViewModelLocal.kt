package app.usagestatus.caltevia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Reading this with no provider throws as soon as the factory is called, so content must sit
 * inside CalteViaPaymentReportScreen.
 */
val LocalCalteViaPaymentReportViewModelFactory =
    compositionLocalOf<@Composable () -> CalteViaPaymentReportStore> {
        { error("not LocalCalteViaPaymentReportViewModelFactory provided") }
    }
