/*
 * Hosts the SQRC start screen, whose content comes entirely from sqrcStartRoute, and handles
 * errors and the back key for it. showErrorDialog uses the inherited dialog property to keep one
 * dialog on screen at a time, and the back key always exits with the right-slide finish.
 */
package jp.co.jaldevik.my.ui.sqrc.start

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ResultState
import app.auth.state.ServiceError
import logging.AppLog
import app.model.AppServiceId
import app.model.DeviceInfoSource
import app.navigation.finishActivityWithResultSlideOutRightDefault
import sqrc.SqrcBaseActivity
import app.veldatra.sqrcStartRoute
import ui.core.AuthStoreEvent

/**
 * SQRC開始画面Activity
 */
internal class SqrcStartActivity : SqrcBaseActivity() {
    /** 画面番号サービス */
    override val screen: DeviceInfoSource
        get() = AppServiceId.ServiceId115227219

    override val isSecureScreen: Boolean
        get() = true


    @Composable
    override fun Content() {
        sqrcStartRoute()
    }

    override fun showErrorDialog(
        appError: ServiceError,
        authStoreEvent: AuthStoreEvent?,
        canDismiss: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        // A second error while a dialog is visible is only logged and dropped, so neither
        // beforeAction nor afterAction runs for it.
        if (isDialogShowing(dialog)) {
            AppLog.logger.info("showErrorDialog")
            AppLog.logger.debug("dialog already shown.")
        } else {
            // ResultState errors get the SQRC-specific dialog, which receives no network settings;
            // every other error uses the shared app-error dialog. The result is stored so that the
            // next call can detect a showing dialog.
            dialog =
                when (appError) {
                    is ResultState -> {
                        ErrorDialogs.showSqrcErrorDialog(
                            activity = this,
                            resultState = appError,
                            beforeAction = beforeAction,
                            afterAction = afterAction,
                        )
                    }
                    else -> {
                        ErrorDialogs.showAppErrorDialog(
                            this,
                            appError,
                            beforeAction = beforeAction,
                            afterAction = afterAction,
                            networkErrorDialogSettings = networkErrorDialogSettings,
                        )
                    }
                }
            // show runs only when the chosen builder returned a dialog.
            dialog?.let {
                it.show()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityWithResultSlideOutRightDefault()
            // Returning true marks the back key as handled after finishing, so the default back
            // handling does not also run.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

}
