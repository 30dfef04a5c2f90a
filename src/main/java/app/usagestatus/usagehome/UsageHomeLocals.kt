/*
 * Holds the composition local through which screens obtain a UsageHomeStore factory; unless a
 * provider supplies one, its default lambda throws on use.
 */
package app.usagestatus.usagehome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object UsageHomeLocals {
    object DefaultUsageHomeViewModelFactoryProvider :
        Function0<@Composable () -> UsageHomeStore> {
        override fun invoke(): @Composable () -> UsageHomeStore {
            // The lambda is built here but throws only when called inside a composition.
            return { MissingUsageHomeViewModelFactory(currentComposer, 0) }
        }

    }

    val LocalUsageHomeViewModelFactory:
        ProvidableCompositionLocal<@Composable () -> UsageHomeStore> =
        compositionLocalOf(defaultFactory = DefaultUsageHomeViewModelFactoryProvider)
}
