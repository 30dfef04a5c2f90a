package switchlogin

import androidx.compose.runtime.Composable

/**
 * Fallback factory used when no [SwitchLoginViewModel] factory has been provided; it always fails.
 */
internal val MissingSwitchLoginViewModelFactory: @Composable () -> SwitchLoginViewModel =
    { error("not LocalSwitchLoginViewModelFactory provided") }
