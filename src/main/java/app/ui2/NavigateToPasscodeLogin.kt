/*
 * Opens the passcode login activity named by the class-name string, then finishes the current
 * activity so the user cannot go back to it.
 */
package app.ui2

import android.content.Intent

class NavigateToPasscodeLogin(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent().setClassName(
                activity,
                "jp.co.jaldevik.my.ui.login.passcode.PasscodeLoginActivity",
            )
        )
        activity.finish()
    }
}
