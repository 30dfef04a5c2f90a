/*
 * Composition local holding the store factory; its default calls PaymentReportFactoryNotProvided,
 * which throws.
 */
package payment.report.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.compositionLocalOf

val LocalPaymentReportViewModelFactory = compositionLocalOf<@Composable () -> PaymentReportStore> { { PaymentReportFactoryNotProvided(currentComposer, 0) } }
