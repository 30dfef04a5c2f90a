/*
 * Opens the account balance service screen sliding in from the bottom, using the given launcher.
 * It builds the same intent as the registered-account branch of NextValteNoClickHandler, including
 * ACCOUNT_MODAL_CHILD = true, which lets CommentsScreen show its back button. A null activity
 * launches nothing.
 */
package app.valteno

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity

class OpenAccountModalAction(
    private val modal: NetworkErrorActivity?,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        modal?.apply {
            launchForResultSlideInBottom(
                navigation.accountBalanceServiceIntent().apply {
                    putExtra("ACCOUNT_MODAL_CHILD", true)
                },
                launcher
            )
        }
    }
}
