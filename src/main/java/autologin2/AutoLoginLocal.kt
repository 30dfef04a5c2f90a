/*
 * Lets composables get an AutoLoginView without knowing its implementation; reading it with no
 * provider in scope fails with an error.
 */
package autologin2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalAutoLoginViewModelFactory = compositionLocalOf<@Composable () -> AutoLoginView> {
    { error("not LocalAutoLoginViewModelFactory provided") }
}
internal val currentViewModelFactory : AutoLoginView
    @Composable
    get() = LocalAutoLoginViewModelFactory.current()
