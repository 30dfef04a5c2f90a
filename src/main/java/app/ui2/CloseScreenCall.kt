package app.ui2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.navigation.closeScreen

/**
 * Dismisses [errorDialogs] (the dialog the screen shows, if any) and closes the screen with the
 * slide-out-right transition.
 */
fun Activity.closeScreen(errorDialogs: AlertDialog?) {
    errorDialogs?.dismiss()
    closeScreen()
}
