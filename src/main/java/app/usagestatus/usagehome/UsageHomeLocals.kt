package app.usagestatus.usagehome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Composition locals that let callers, such as tests, supply the store factory.
 */
object UsageHomeLocals {
    object DefaultUsageHomeViewModelFactoryProvider :
        Function0<Function2<Composer, Int, UsageHomeStore>> {
        override fun invoke(): Function2<Composer, Int, UsageHomeStore> {
            return MissingUsageHomeViewModelFactory
        }

    }

    /**
     * compositionLocalOf recomposes readers when the provided factory changes; with nothing
     * provided, composing the screen throws.
     */
    val LocalUsageHomeViewModelFactory:
        ProvidableCompositionLocal<Function2<Composer, Int, UsageHomeStore>> =
        compositionLocalOf(defaultFactory = DefaultUsageHomeViewModelFactoryProvider)
}
