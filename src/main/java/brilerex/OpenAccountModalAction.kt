/*
 * Builds the account balance service intent from the modal's navigation, adds ACCOUNT_MODAL_CHILD
 * set to true, and launches it with a bottom slide-in; a null modal does nothing.
 */
package brilerex

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.ui2.NetworkErrorActivity
import app.navigation.launchForResultSlideInBottom

class OpenAccountModalAction(
    private val modal: NetworkErrorActivity?,
    private val launcher: ActivityResultLauncher<Intent>,
) : () -> Unit {

    override fun invoke() {
        modal?.let {
            val intent = it.navigation.accountBalanceServiceIntent()
                .apply {
                    putExtra("ACCOUNT_MODAL_CHILD", true)
                }
            it.launchForResultSlideInBottom(intent, launcher)
        }
    }
}
