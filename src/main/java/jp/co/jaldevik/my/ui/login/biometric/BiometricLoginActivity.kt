/*
 * Hosts the biometric login screen. It calls trackAnalyticsState on every resume with the same
 * service id that getAnalyticsState returns, and it turns Back into a finish with a slide-out. The
 * screen renders BiometricLoginPreview inside ProvideBiometricLogin. showErrorDialog skips new
 * errors while isDialogShowing reports the stored dialog as shown. Otherwise it picks the locked,
 * login or generic dialog for the error, stores it in dialog and shows it.
 */
package jp.co.jaldevik.my.ui.login.biometric

import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import app.auth.state.ServiceError
import app.biometric.login.ProvideBiometricLogin
import app.model.AppServiceId
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutRight
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.ui2.chainActions
import logging.AppLog
import biometric.login.BaseBiometricLoginActivity
import biometric.login.BiometricLoginPreview
import ui.core.AuthStoreEvent

/**
 * Class BiometricLoginActivity.
 */
class BiometricLoginActivity : BaseBiometricLoginActivity() {

	/** 画面初期化 */
	override fun onResume() {
		// The base onResume runs first, and then the screen records its analytics id.
		super.onResume()
		trackAnalyticsState(AppServiceId.ServiceId115227203)
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

		return when (keyCode) {
			// Returning true consumes Back, so the base class never handles it.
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
		ProvideBiometricLogin { BiometricLoginPreview() }
	}

	override fun getAnalyticsState(): DeviceInfoSource {
		return AppServiceId.ServiceId115227203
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
			val d: AlertDialog? = when {
				// Pending.Waiting and Pending.Queued are matched by equality and checked before
				// Abnormal. They show the login-locked dialog, which gets no callbacks, so
				// beforeAction and afterAction are not passed on for them.
				appError == ServiceError.Pending.Waiting || appError == ServiceError.Pending.Queued -> {
					ErrorDialogs.showLoginLockedDialog(
							activity = this
					)
				}
				appError is ServiceError.Abnormal -> {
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
			// The dialog is stored before it is shown, so the isDialogShowing check can find it on
			// the next call. A null result clears the field.
			dialog = d
			d?.show()
		}
	}
}
