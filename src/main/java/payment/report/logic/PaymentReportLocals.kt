package payment.report.logic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.compositionLocalOf

/**
 * Must be provided above the screen, or the first lookup throws through the default factory.
 */
val LocalPaymentReportViewModelFactory = compositionLocalOf<(Composer, Int) -> PaymentReportStore> { PaymentReportFactoryNotProvided }
