/*
 * Declares the composition local through which screens get a composable that yields a
 * WithdrawalProcessor. Its default returns the throwing fallback, so a provider must sit above any
 * screen that invokes the value it reads.
 */
package home.withdrawal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

internal object WithdrawalLocals {
    val LocalViewModelFactory: ProvidableCompositionLocal<@Composable () -> WithdrawalProcessor> =
        compositionLocalOf(defaultFactory = LocalViewModelFactoryDefault.Instance)
}

private object LocalViewModelFactoryDefault {
    val Instance = {
        LocalWithdrawalUserHomeViewModelFactory.Instance
    }
}
