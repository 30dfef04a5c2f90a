/*
 * Wraps content so that any read of the processor-factory local inside it gets the
 * ViewModel-backed factory instead of the throwing default.
 */
package home.withdrawal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun WithdrawalUserHomeScreen(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        WithdrawalLocals.LocalViewModelFactory provides WithdrawalViewModelFactory.instance,
        content = content,
    )
}
