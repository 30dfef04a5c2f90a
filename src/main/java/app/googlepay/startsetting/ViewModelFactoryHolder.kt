package app.googlepay.startsetting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Holds the composition local used to get this screen's processor.
 */
object ViewModelFactoryHolder {
    // Fails on use unless a factory is provided
    val localViewModelFactory = compositionLocalOf<@Composable () -> GooglePayStartSettingProcessor> {
        // Used as the default value, so reading the local outside a provider fails on use.
        missingLocalViewModel
    }
}
