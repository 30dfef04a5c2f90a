/*
 * Default-value factory for LocalSwitchLoginViewModel, yielding the always-throwing
 * MissingSwitchLoginViewModelFactory.
 */
package switchlogin

import androidx.compose.runtime.Composable

internal object SwitchLoginViewModelProviderDefault : () -> @Composable () -> SwitchLoginViewModel {
    override fun invoke(): @Composable () -> SwitchLoginViewModel = MissingSwitchLoginViewModelFactory
}
