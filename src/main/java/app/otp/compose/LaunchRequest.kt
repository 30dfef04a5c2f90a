package app.otp.compose

import app.navigation.launchForResultSlideInRight
import app.ui2.NetworkErrorActivity

class LaunchRequest(
    private val request: NetworkErrorActivity?,
    private val resultLauncher: a.j_2<androidx.activity.result.f_2, androidx.activity.result.a_2>,
) : () -> Unit {
    override fun invoke() {
        // With a null request nothing is launched and no result arrives.
        request?.run {
            // The result comes back through resultLauncher, not from this call.
            launchForResultSlideInRight(
                intent = navigation.createIntent(),
                resultLauncher = resultLauncher
            )
        }
    }
}
