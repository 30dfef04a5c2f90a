package login.jsecure.useterms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

// Fails fast when no view model factory is provided for the screen
@Suppress("ComposeCompositionLocalUsage")
internal val LocalJSecureUseTermsViewModelFactory: ProvidableCompositionLocal<@Composable () -> JSecureUseTermsViewModelMVIComponent> = compositionLocalOf {
    { error("not LocalJSecureUseTermsViewModelFactory provided") }
}
