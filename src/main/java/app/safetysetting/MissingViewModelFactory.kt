/*
 * Fallback view model factory that throws when no real factory was provided.
 */
package app.safetysetting

import androidx.compose.runtime.Composable

internal object MissingViewModelFactory {
    val DEFAULT: @Composable () -> MySafeSettingProcessor =
        { error("not LocalMySafeSettingViewModelFactory provided") }
}
