package autologin

import androidx.compose.runtime.Composable
import autologin2.AutoLoginEvent
import autologin2.currentViewModelFactory

/**
 * Sends Start on every recomposition of this entry point, not only the first.
 */
internal object AutoLoginPreviewContent {
    @Composable
    operator fun invoke() {
        // Start the auto login before showing the screen.
        currentViewModelFactory.sendEvent(AutoLoginEvent.Start)
        AutoLoginPreview()
    }
}
