package accountbalanceservice

import app.state.LaunchController

class AccountBalanceLauncherCoroutine(val controller: LaunchController) {
    suspend fun invokeSuspend() {
        // Always fetches with argument zero; callers cannot choose another value.
        controller.fetch(0)
    }

}
