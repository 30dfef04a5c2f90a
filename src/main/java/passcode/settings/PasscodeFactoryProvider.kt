/*
 * Wraps the throwing fallback as the composition local's lazily created default factory.
 */
package passcode.settings

import androidx.compose.runtime.Composable

val PasscodeFactoryProvider: () -> @Composable () -> CydeNixStore = { PasscodeFactoryFallback }
