/*
 * Hosts a Compose screen picked from an intent extra and routes both error and plain dialogs
 * through the inherited dialog field. Content reads the destination screen and sends an initialize
 * event with the biometric capability to the store. It then composes the route for that screen.
 * Both dialog methods first check whether that field's dialog is already showing and, if so, only
 * log a warning, so a call never replaces a visible dialog. Screen tracking is off and no
 * analytics state is reported.
 */
package jp.co.jaldevik.my.ui.dorlerix.ixmetec

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import app.auth.state.ServiceError
import app.auth.state.ServiceState
import app.model.DeviceInfoSource
import app.navigation.SettingScreen
import app.navigation.canAuthenticateBiometric
import app.cydenix.CydeNixEvent
import app.cydenix.getCydeNixStore
import app.cydenix.CydeNixScreen
import app.ixmetec.screen.IxmeTecBaseActivity
import app.ixmetec.screen.IxmeTecClickListener
import app.ixmetec.screen.CydeNixRoute
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import logging.AppLog
import ui.core.AuthStoreEvent

internal class DorleRixIxmeTecActivity : IxmeTecBaseActivity() {

    /**
     * Screen tracking is turned off here, and getAnalyticsState below returns null.
     */
    override val shouldTrackScreen: Boolean = false

    override fun getAnalyticsState(): DeviceInfoSource? {
        return null
    }

    /**
     * Picks the dialog by error type. The two ServiceState cases get dedicated alerts with a
     * single OK button, and every other error goes to the shared app error dialog. authEvent is
     * not read. An error that arrives while a dialog is showing is dropped after logging.
     */
    override fun showErrorDialog(
        appError: ServiceError,
        authEvent: AuthStoreEvent?,
        cancelable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        when {
            this.isDialogShowing(dialog) -> {
                AppLog.info("showErrorDialog")
                AppLog.warn("dialog already shown.")
            }
            else -> {
                // The new dialog is stored in the shared field before it is shown, so later calls
                // see it through isDialogShowing and back off.
                dialog = when (appError) {
                    // サービス利用不可の場合は専用ダイアログを表示
                    is ServiceState.ServiceUnavailable -> {
                        // For the dedicated alerts, beforeAction is not used. afterAction reaches
                        // the button listener together with cancelable and a number that differs
                        // per case: 0 here and 1 for the invalid passcode alert.
                        ErrorDialogs.createAlertDialog(
                            activity = this,
                            title = getString(R.string.dorlerixServiceUnavailableTitle),
                            message = getString(R.string.dorlerixServiceUnavailableMessage),
                            positiveMessage = getString(R.string.ok),
                            positiveOnClickListener = IxmeTecClickListener(afterAction, this, cancelable, 0),
                        )
                    }
                    // 無効なパスコードの場合
                    is ServiceState.InvalidPasscode -> {
                        ErrorDialogs.createAlertDialog(
                            activity = this,
                            title = getString(R.string.dorlerixInvalidPasscodeErrorTitle),
                            message = getString(R.string.dorlerixInvalidPasscodeErrorMessage),
                            positiveMessage = getString(R.string.ok),
                            positiveOnClickListener = IxmeTecClickListener(afterAction, this, cancelable, 1),
                        )
                    }
                    // それ以外は共通ダイアログを表示する
                    else -> {
                        ErrorDialogs.showAppErrorDialog(
                            activity = this,
                            appError = appError,
                            dismiss = cancelable,
                            beforeAction = beforeAction,
                            afterAction = afterAction,
                            networkErrorDialogSettings = networkErrorDialogSettings,
                        )
                    }
                }
                // dialog is a nullable field, so show runs only when a dialog object was assigned.
                dialog?.show()
            }
        }
    }

    @Composable
    override fun Content() {
        // A missing extra, or one that is not a SettingScreen, makes the safe cast yield null, so
        // the screen falls back to QR_CODE_SCREEN.
        val screen = intent.getSerializableExtra("DESTINATION_SCREEN_KEY") as? SettingScreen ?: SettingScreen.QR_CODE_SCREEN

        CydeNixScreen {
            // The store receives whether biometric authentication is available before CydeNixRoute
            // composes the destination.
            getCydeNixStore().sendEvent(CydeNixEvent.InitializeEvent(canUseBiometrics = this.canAuthenticateBiometric()))
            CydeNixRoute(screen)
        }
    }

    /**
     * 通常のエラーダイアログ
     */
    fun showNormalDialog(
        title: String? = null,
        message: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
    ) {
        // ダイアログを表示
        when {
            // Uses the same single-dialog guard as showErrorDialog. Every text and listener is
            // optional and is passed to createAlertDialog unchanged.
            this.isDialogShowing(dialog) -> {
                AppLog.info("showNormalDialog")
                AppLog.warn("dialog already shown.")
            }
            else -> {
                dialog = ErrorDialogs.createAlertDialog(
                    activity = this,
                    title = title,
                    message = message,
                    positiveMessage = positiveText,
                    negativeMessage = negativeText,
                    positiveOnClickListener = positiveListener,
                    negativeOnClickListener = negativeListener,
                )
                dialog?.show()
            }
        }
    }
}
