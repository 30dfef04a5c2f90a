/*
 * Folds a Resource: Empty is ignored, a failure opens the default network error dialog, and
 * success builds the start-up intent, fades to it and finishes so back does not return here.
 */
package app.navigation

import app.auth.state.Resource
import app.auth.state.StartupScreen
import app.ui2.BaseActivity
import app.ui2.NetworkErrorDialogSettings

/**
 * Moves on to the start-up screen in [screenType] and closes this one; a failure is shown as an
 * error dialog instead, and Empty does nothing.
 */
fun BaseActivity.navigateToScreenWithDefault(screenType: Resource<StartupScreen>) {
    screenType.fold(
        ifEmpty = {},
        ifFailure = { showErrorDialog(it, settings = NetworkErrorDialogSettings.defaultSettings) },
        ifSuccess = {
            startActivityWithFade(navigation.startupIntent(it, null))
            finish()
        },
    )
}
