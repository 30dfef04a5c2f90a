/*
 * Hosts the automatic-login screen. It renders AutoLoginContent from AutoLoginComposables.content,
 * turns Back into a finish with a slide-out, supplies no analytics state and opts out of screen
 * tracking. showErrorDialog reads and writes the inherited dialog field: it does nothing while
 * isDialogShowing reports the stored dialog as shown, and otherwise builds a dialog suited to the
 * error, stores it and shows it.
 */
package jp.co.jaldevik.my.ui.login.auto

import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import app.auth.state.ServiceError
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutRight
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.ui2.chainActions
import logging.AppLog
import autologin.AutoLoginComposables
import autologin.BaseLoginActivity
import autologin2.AutoLoginContent
import ui.core.AuthStoreEvent

/**
 * Class AutoLoginActivity.
 */
class AutoLoginActivity : BaseLoginActivity() {

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

		return when (keyCode) {
			// Returning true consumes Back, so the base class never handles it. The activity
			// closes through finishActivityWithResultSlideOutRight instead.
			KeyEvent.KEYCODE_BACK -> {
				this.finishActivityWithResultSlideOutRight()
				true
			}
			else -> {
				super.onKeyDown(keyCode, event)
			}
		}
	}

	@Composable
	override fun Content() {
		AutoLoginContent(AutoLoginComposables.content)
	}

	override fun getAnalyticsState(): DeviceInfoSource? {
		return null
	}

	override val shouldTrackScreen = false

	/**
	 * Show error dialog if state was error;
	 *
	 * @param appError error
	 * @param event event
	 */
	override fun showErrorDialog(
			appError: ServiceError,
			event: AuthStoreEvent?,
			dismissable: Boolean,
			beforeAction: () -> Unit,
			afterAction: () -> Unit,
			settings: NetworkErrorDialogSettings
	) {

		if (this.isDialogShowing(dialog)) {
			AppLog.info("showErrorDialog")
			AppLog.debug("dialog already shown.")
		}
		else {
			// An Abnormal error has its own errorMessage and gets the login error dialog, with
			// beforeAction and afterAction joined into one action by chainActions. Every other
			// error goes to the generic app error dialog, which also takes the network settings.
			val d: AlertDialog? = when (appError) {
				is ServiceError.Abnormal -> {
					ErrorDialogs.showLoginErrorDialog(
							activity = this,
							message = appError.errorMessage,
							action = chainActions(beforeAction, afterAction)
					)
				}
				else -> {
					ErrorDialogs.showAppErrorDialog(
							activity = this,
							appError = appError,
							beforeAction = beforeAction,
							afterAction = afterAction,
							networkErrorDialogSettings = settings
					)
				}
			}
			// The dialog is stored before it is shown, so a later call can find it through
			// isDialogShowing. A null result clears the field and shows nothing.
			dialog = d
			d?.show()
		}
	}
}
