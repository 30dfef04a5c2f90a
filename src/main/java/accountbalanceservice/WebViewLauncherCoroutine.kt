package accountbalanceservice

import app.state.LaunchController

class WebViewLauncherCoroutine(val controller: LaunchController) {
    suspend fun invokeSuspend() {
        // Always fetches with argument zero, the same call as the account balance launcher.
        controller.fetch(0)
    }
}
