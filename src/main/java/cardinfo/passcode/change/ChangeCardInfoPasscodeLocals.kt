/*
 * Exposes the store factory through a composition local whose default throws. currentStore builds
 * the store by invoking whichever factory the nearest provider supplies.
 */
package cardinfo.passcode.change

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalViewModelFactory: ProvidableCompositionLocal<@Composable () -> ChangeCardInfoPasscodeStore> =
    compositionLocalOf(defaultFactory = ChangeCardInfoPasscodeFactoryProvider)

@Composable
fun currentStore(): ChangeCardInfoPasscodeStore = LocalViewModelFactory.current()
