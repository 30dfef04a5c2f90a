/*
 * Fallback factory that throws whenever no store factory was provided.
 */
package introduction

import androidx.compose.runtime.Composable

internal val ViewModelFactoryDefault: @Composable () -> IntroductionStore = {
    error("not LocalPaymentDetailsViewModelFactory provided")
}
