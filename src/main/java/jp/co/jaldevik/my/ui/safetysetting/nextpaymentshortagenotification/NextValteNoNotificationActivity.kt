package jp.co.jaldevik.my.ui.safetysetting.nextpaymentshortagenotification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusFailure
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.valteno.NextValteNoComposables
import app.safetysetting.shortagenotification.NextValteNoScreen
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import logging.AppLog
import valteno.ShortageNotificationBaseActivity
import ui.core.AuthStoreEvent

/**
 * 次回ご利用資金不足お知らせActivity
 */
class NextValteNoNotificationActivity : ShortageNotificationBaseActivity() {

    override fun getScreenConfig(): DeviceInfoSource = SafetyCategory.NextValteNoNotification
    
    @Composable
    override fun Content() {
        NextValteNoScreen(logSendMessageCardData = NextValteNoComposables.shortageContent)
    }
    
    /**
     * エラーを画面に表示する
     * 
     * RequestLimited の場合は専用のダイアログを表示し、表示中であれば何もしない。
     */
    override fun handleError(
        appError: ServiceError,
        event: AuthStoreEvent,
        isContinuable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        when(appError) {
            is ServiceStatusFailure.RequestLimited -> {
                // Guards against stacking a second limit dialog when RequestLimited errors arrive
                // repeatedly; the second call only logs.
                if (isDialogShown(alertDialog)) {
                    AppLog.info("showErrorDialog")
                    AppLog.debug("dialog already shown.")
                } else {
                    // Storing the dialog in alertDialog is what lets the check above see it on the
                    // next error.
                    alertDialog = ErrorDialogs.showBankAccountLimitedDialog(
                        activity = this,
                        onClickAfterPositive = afterAction,
                    )
                    alertDialog?.show()
                }
            }
            else -> super.handleError(appError, event, isContinuable, beforeAction, afterAction, networkErrorDialogSettings)
        }
    }
    
    override fun isBackEnabled(): Boolean = true
    
    /**
     * 戻るボタンを制御する。
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK -> {
                // Back closes with the slide-out-bottom transition and consumes the key.
                finishActivityWithResultSlideOutBottomDefault(this)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
