package autologin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import autologin2.AutoLoginEvent
import autologin2.currentViewModelFactory

/**
 * Sends Start once, on the first composition of this entry point.
 */
internal object AutoLoginPreviewContent {
    @Composable
    operator fun invoke() {
        // Start the auto login before showing the screen.
        val viewModel = currentViewModelFactory
        LaunchedEffect(Unit) { viewModel.sendEvent(AutoLoginEvent.Start) }
        AutoLoginPreview()
    }
}
