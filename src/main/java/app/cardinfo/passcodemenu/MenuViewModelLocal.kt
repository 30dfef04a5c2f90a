/*
 * Exposes the menu view-model factory through composition; reading it outside MenuScreen reaches
 * the default factory, which throws.
 */
package app.cardinfo.passcodemenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val localMenuViewModel: ProvidableCompositionLocal<@Composable () -> MenuContract> =
  compositionLocalOf { MissingMenuViewModelFactory }

@Composable
fun getMenuViewModel() = localMenuViewModel.current()
