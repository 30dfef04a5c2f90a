package accountbalanceservice

import androidx.compose.foundation.ScrollState

class WebViewLauncherCoroutine(val controller: ScrollState) {
    suspend fun invokeSuspend() {
        // Always scrolls to the top, the same call as the account balance launcher.
        controller.scrollTo(0)
    }
}
