/*
 * Starts SQRC identification on the QR camera base activity. Content and onKeyDown decode the
 * source screen from the intent in the same way: Content passes it to SqrcStartRoute together with
 * the registration type, and onKeyDown uses it to decide whether Back closes the screen.
 * showErrorDialog keeps at most one dialog in the shared dialog field. It uses the SQRC dialog for
 * ResultState errors and the general app dialog for all other errors.
 */
package jp.co.jaldevik.my.ui.sqrc.identification

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import app.auth.state.ResultState
import app.auth.state.ServiceError
import logging.AppLog
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.model.AppServiceId
import app.model.DeviceInfoSource
import app.model.RegistrationType
import app.model.ScreenId
import app.navigation.finishActivityWithResultSlideOutRight
import qrcamera.QrCameraBaseActivity
import app.qrcamera.ui.SqrcStartRoute
import ui.core.AuthStoreEvent

class SqrcStartIdentificationActivity : QrCameraBaseActivity() {

    override fun getAnalyticsState(): DeviceInfoSource = AppServiceId.ServiceId115227220

    override fun shouldTrackScreen(): Boolean {
        return true
    }

    /**
     * エラーダイアログの表示
     *
     * @param appError                   表示するエラー
     * @param networkErrorDialogSettings ネットワークエラーダイアログの設定情報
     */
    override fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent?,
        isCancelable: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        // If a dialog is already showing, the new error is only logged and then dropped, so the
        // first error stays on screen.
        val isShowing = isDialogShowing(dialog)
        // dialog is already shown
        if (isShowing) {
            AppLog.logger.info("showErrorDialog")
            AppLog.logger.debug("dialog already shown.")
            return
        }

        if (!isShowing) {
            dialog = if (appError is ResultState) {
                ErrorDialogs.showSqrcErrorDialog(
                    this,
                    appError,
                    beforeAction = beforeAction,
                    afterAction = afterAction,
                )
            } else {
                ErrorDialogs.showAppErrorDialog(
                    this,
                    appError,
                    beforeAction = beforeAction,
                    afterAction = afterAction,
                    networkErrorDialogSettings = networkErrorDialogSettings,
                )
            }
            dialog?.show()
        }
    }

    @Composable
    override fun Content() {
        // A missing extra reads as 1, and a code that matches no ScreenId falls back to LOGIN_TOP.
        val fromScreenCode = intent.getIntExtra("fromScreenType", 1)
        val fromScreen = ScreenId.values().find { it.code == fromScreenCode } ?: ScreenId.LOGIN_TOP
        // The default is -1, which no ordinal equals, so without the extra registrationType is
        // null.
        val registrationTypeOrdinal = intent.getIntExtra("sqrcIssueType", -1)
        val registrationType = RegistrationType.values().find { it.ordinal == registrationTypeOrdinal }
        SqrcStartRoute(fromScreen = fromScreen,registrationType= registrationType)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back キー 処理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fromScreenCode = intent.getIntExtra("fromScreenType", 1)
            val fromScreen = ScreenId.values().find { it.code == fromScreenCode } ?: ScreenId.LOGIN_TOP
            // 遷移元の画面によっては何もせず、この画面に留まる
            when(fromScreen.ordinal){
                // Only ScreenId entries at ordinals 1 to 5 finish the activity. Any other source
                // leaves the screen open, and Back is consumed either way.
                1, 2, 3, 4, 5 -> {
                    finishActivityWithResultSlideOutRight()
                }
                else -> { }
            }
            return true
        }

        // Back キー以外
        return super.onKeyDown(keyCode, event)
    }
}
