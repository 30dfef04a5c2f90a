package jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice

import accountbalanceservice.AccountBalanceScreenComposables
import accountbalanceservice.AccountBalanceServiceBaseActivity
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import balanceservice.BalanceContent
import ui.core.AuthStoreEvent
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusFailure
import logging.AppLog
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutBottomDefault

/**
 * Balance service screen. It has no back navigation in the top bar and no top bar style, but the
 * hardware back key still closes it.
 */
class AccountBalanceServiceActivity : AccountBalanceServiceBaseActivity() {

    @Composable
    override fun Content() {
        BalanceContent(AccountBalanceScreenComposables.composable)
    }

    override fun showError(
        appError: ServiceError,
        event: AuthStoreEvent?,
        cancellable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings
    ) {
        // The request-limited error shows the bank-account dialog. Only one such dialog is kept,
        // tracked in errorDialog.
        if (appError is ServiceStatusFailure.RequestLimited) {
            // Skips the dialog if one is already showing, so repeated failures don't stack
            // dialogs.
            if (isDialogShowing(errorDialog)) {
                AppLog.tag("showErrorDialog")
                AppLog.log("dialog already shown.")
                return
            }
            // afterAction becomes the dialog's redirect handle. beforeAction is not called on this
            // path.
            errorDialog = ErrorDialogs.showBankAccountLimitedDialog(
                context = this, redirectHandle = afterAction
            )
            errorDialog?.show()
        } else {
            super.showError(appError, event, cancellable, beforeAction, afterAction, networkErrorDialogSettings)
        }
    }

    override val topBarStyle: DeviceInfoSource?
        get() = null

    override fun hasBackNavigation(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back is handled here and reported as consumed.
            KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

}
