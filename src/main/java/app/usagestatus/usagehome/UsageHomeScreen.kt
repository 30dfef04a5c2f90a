package app.usagestatus.usagehome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import app.usagestatus.usagehome.UsageHomeLocals.LocalUsageHomeViewModelFactory
import jp.co.jaldevik.my.ui.usagestatus.usagehome.logic.RealUsageHomeViewModel

// Supplies the Hilt view model as the store factory for the content
@Composable
fun UsageHomeScreen(content: @Composable () -> Unit) {
    // Content that reads LocalUsageHomeViewModelFactory must be nested here, or the factory lookup
    // fails.
    CompositionLocalProvider(
        LocalUsageHomeViewModelFactory provides { hiltViewModel<RealUsageHomeViewModel>() },
        content = content
    )
}
