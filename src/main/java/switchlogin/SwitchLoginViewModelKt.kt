/*
 * Without a provider, currentSwitchLoginViewModel() invokes the default lambda, which throws, so
 * screens must provide LocalSwitchLoginViewModel first.
 */
package switchlogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalSwitchLoginViewModel = compositionLocalOf(defaultFactory = SwitchLoginViewModelProviderDefault)

@Composable
fun currentSwitchLoginViewModel(): SwitchLoginViewModel = LocalSwitchLoginViewModel.current()
