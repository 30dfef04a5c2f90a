/*
 * Hosts the passcode-setting screen. When the content first composes, it reads the launch extras
 * and the device's biometric ability and sends a single Initialize intent to the screen's store,
 * then draws the passcode3 screen. It also offers a plain two-button information dialog.
 * ServiceState2 errors get the passcode error dialog, and the inherited dialog field keeps at most
 * one such dialog on screen.
 */
package jp.co.jaldevik.my.ui.cardinfo.auth.settings.change

import androidx.biometric.BiometricManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.auth.state.ServiceError
import app.auth.state.ServiceState2
import app.cardinfo.passcode3.BaseCardInfoPasscodeActivity
import app.model.PinOperation
import app.model.ScreenId
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import cardinfo.passcode.change.ChangeCardInfoPasscodeScreen
import cardinfo.passcode.change.Intent2
import cardinfo.passcode.change.currentStore
import logging.AppLog
import ui.core.AuthStoreEvent

/**
 * Card info passcode setting: a new passcode entered twice, after the current one for
 * [PinOperation.CHANGE] (extra "PIN_OPERATION"); "fromScreenType" is the code of the [ScreenId]
 * it was opened from, and "FROM_OTP_AUTH" hides the first step's back button.
 */
class ChangeCardInfoPasscodeActivity : BaseCardInfoPasscodeActivity() {

    /**
     * Back is always allowed on this screen.
     */
    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        ChangeCardInfoPasscodeScreen {
            val store = currentStore()
            // A Unit key runs this once each time the content enters composition. A recreated
            // activity runs it again and sends Initialize again.
            LaunchedEffect(Unit) {
                // A missing extra falls back to the CARD_INFO_INQUIRY code, and a code that
                // matches no ScreenId also ends in CARD_INFO_INQUIRY, so fromScreen is never null.
                // Biometrics count only when strong authentication returns BIOMETRIC_SUCCESS, so a
                // device with no enrolled strong biometric gets false. A missing PIN_OPERATION
                // extra compares as null, so needsCurrentPasscode is false.
                val fromScreenCode = intent.getIntExtra("fromScreenType", ScreenId.CARD_INFO_INQUIRY.code)
                store.dispatch(
                    Intent2.Initialize(
                        canUseBiometrics = BiometricManager.from(this@ChangeCardInfoPasscodeActivity)
                            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS,
                        needsCurrentPasscode = intent.getSerializableExtra("PIN_OPERATION") == PinOperation.CHANGE,
                        fromScreen = ScreenId.values().find { it.code == fromScreenCode } ?: ScreenId.CARD_INFO_INQUIRY,
                    )
                )
            }
            // Fully qualified because the imported ChangeCardInfoPasscodeScreen is a different
            // function with the same name.
            app.cardinfo.passcode3.ChangeCardInfoPasscodeScreen()
        }
    }

    /**
     * A dialog with [title], an optional [message] and one or two buttons; a button's action runs
     * once the dialog is closed.
     */
    fun showInformationDialog(
        title: String,
        message: String?,
        positive: String,
        negative: String?,
        onPositive: () -> Unit,
        onNegative: (() -> Unit)?,
    ) {
        // Each button closes the dialog before running its action. A null onNegative gives the
        // negative button no click handler. No store event is attached.
        showAlertDialog(
            event = null,
            title = title,
            message = message,
            positiveButton = positive,
            negativeButton = negative,
            onPositiveClick = { dialog, _ -> dialog.dismiss(); onPositive() },
            onNegativeClick = onNegative?.let { action -> { dialog, _ -> dialog.dismiss(); action() } },
        )
    }

    /**
     * A refused passcode change gets the passcode error dialog; every other error the generic one.
     */
    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        dismissable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        settings: NetworkErrorDialogSettings,
    ) {
        // Only ServiceState2 errors take the passcode path; every other error goes through the
        // parent's dialog with all its arguments.
        if (appError !is ServiceState2) {
            super.showErrorDialog(appError, event, dismissable, beforeAction, afterAction, settings)
            return
        }
        // While a dialog is already showing, a new error is only logged and dropped, so dialogs
        // never stack.
        if (isDialogShowing(dialog)) {
            AppLog.logger.tag("showErrorDialog").log("dialog already shown.")
            return
        }
        // The single button runs beforeAction and then afterAction in one callback. The dialog is
        // kept in the inherited field so the check above can see it next time.
        dialog = ErrorDialogs.showPasscodeErrorDialog(
            activity = this,
            serviceState = appError,
            action = { beforeAction(); afterAction() },
            dismiss = dismissable,
        )
        dialog?.show()
    }
}
