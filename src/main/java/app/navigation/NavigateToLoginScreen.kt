/*
 * Folds a Resource into one of three outcomes: nothing, an error dialog with the default network
 * settings, or a faded start of the login intent followed by finish, which removes this screen
 * from the back stack.
 */
package app.navigation

import app.auth.state.LoginScreen
import app.auth.state.Resource
import app.ui2.BaseActivity
import app.ui2.NetworkErrorDialogSettings

/**
 * Moves on to the login step in [screenType] and closes this one; a failure is shown as an error
 * dialog instead, and Empty does nothing.
 */
fun BaseActivity.navigateToScreen(screenType: Resource<LoginScreen>) {
    screenType.fold(
        ifEmpty = {},
        ifFailure = { showErrorDialog(it, settings = NetworkErrorDialogSettings.defaultSettings) },
        ifSuccess = {
            startActivityWithFade(navigation.loginIntent(it, null))
            finish()
        },
    )
}
