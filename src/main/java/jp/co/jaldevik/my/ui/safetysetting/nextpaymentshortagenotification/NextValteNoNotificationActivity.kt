/*
 * Shows the next-payment shortage notice screen in Compose with shortageContent, reports its
 * analytics page and turns on tracking and back. showErrorDialog gives RequestLimited its own
 * dialog and stores it in dialog, so a repeat of that error while it is open only logs. Every
 * other error goes to the base class. Back closes the screen with a slide-out to the bottom.
 */
package jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusFailure
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.ui2.NetworkErrorActivity
import app.valteno.NextValteNoComposables
import app.safetysetting.shortagenotification.NextValteNoScreen
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import logging.AppLog
import ui.core.AuthStoreEvent

/**
 * 次回ご利用資金不足お知らせActivity
 */
class NextValteNoNotificationActivity : NetworkErrorActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = SafetyCategory.Page115227286

    override val shouldTrackScreen: Boolean = true
    
    @Composable
    override fun Content() {
        NextValteNoScreen(logSendMessageCardData = NextValteNoComposables.shortageContent)
    }
    
    /**
     * エラーを画面に表示する
     * 
     * RequestLimited の場合は専用のダイアログを表示し、表示中であれば何もしない。
     */
    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        dismissable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        settings: NetworkErrorDialogSettings,
    ) {
        // Only RequestLimited is handled here; any other error is passed to the base dialog with
        // its event, dismiss flag, callbacks and settings unchanged.
        when(appError) {
            is ServiceStatusFailure.RequestLimited -> {
                // A repeated RequestLimited while the dialog is open causes nothing but this log
                // line.
                if (isDialogShowing(dialog)) {
                    AppLog.logger.tag("showErrorDialog").log("dialog already shown.")
                } else {
                    // Storing the dialog in dialog is what lets the check above see it on the
                    // next error.
                    dialog = ErrorDialogs.showBankAccountLimitedDialog(
                        activity = this,
                        action = afterAction,
                    )
                    // afterAction becomes the dialog's action; beforeAction, dismissable and
                    // settings are not used on this path, and show is skipped if the factory
                    // returned null.
                    dialog?.show()
                }
            }
            else -> super.showErrorDialog(appError, event, dismissable, beforeAction, afterAction, settings)
        }
    }
    
    override val isBackEnabled: Boolean = true
    
    /**
     * 戻るボタンを制御する。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // Back finishes with a slide-out to the bottom and returns true, so the base class
            // never sees it.
            keyCode == KeyEvent.KEYCODE_BACK -> {
                finishActivityWithResultSlideOutBottomDefault()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
