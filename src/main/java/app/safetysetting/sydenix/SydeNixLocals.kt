/*
 * Supplies the SydeNixStore builder; the default throws only when the lambda is invoked, not when
 * it is read.
 */
package app.safetysetting.sydenix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val localViewModelFactory =
    compositionLocalOf<@Composable () -> SydeNixStore> { { NoViewModelFactoryProvider() } }
