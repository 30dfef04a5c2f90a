/*
 * Callback that starts LoginBrateRelActivity from the held NetworkErrorActivity through the given
 * launcher, sliding in from the right, so the result comes back through that launcher. A null
 * activity means no launch.
 */
package app.otp.compose

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.navigation.launchForResultSlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.login.otp.failure.LoginBrateRelActivity

class LaunchRequest(
    private val request: NetworkErrorActivity?,
    private val resultLauncher: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        request?.run {
            launchForResultSlideInRight(
                intent = Intent(this, LoginBrateRelActivity::class.java),
                launcher = resultLauncher
            )
        }
    }
}
