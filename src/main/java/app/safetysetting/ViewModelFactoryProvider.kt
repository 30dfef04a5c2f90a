/*
 * Default factory supplier for the composition local; it always returns
 * MissingViewModelFactory.DEFAULT, which throws when called.
 */
package app.safetysetting

import androidx.compose.runtime.Composable

internal object ViewModelFactoryProvider : () -> @Composable () -> MySafeSettingProcessor {
    private val DEFAULT = MissingViewModelFactory.DEFAULT
    override fun invoke(): @Composable (() -> MySafeSettingProcessor) { return DEFAULT }
}
