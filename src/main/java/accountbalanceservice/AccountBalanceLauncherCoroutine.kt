package accountbalanceservice

import androidx.compose.foundation.ScrollState

class AccountBalanceLauncherCoroutine(val controller: ScrollState) {
    suspend fun invokeSuspend() {
        // Always scrolls to the top; callers cannot choose another position.
        controller.scrollTo(0)
    }

}
