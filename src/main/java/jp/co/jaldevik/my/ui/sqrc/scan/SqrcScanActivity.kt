/*
 * Hosts the SQRC scan screen: Content builds SqrcScanScreen from the intent extras, and the
 * activity passes license-view, license-code, first-layout and resume notifications on to callback
 * properties that other code assigns. onLicenseViewAttached stores rootLayout before it runs
 * setupLicenseCallback, and onGlobalLayout reads that same field, so the view must be attached
 * before layout is reported or that callback does not run. showErrorDialog maps each ServiceError
 * kind to one dialog and uses the shared dialog property to keep at most one on screen. The back
 * key reads the same extras as Content to choose the exit animation.
 */
package jp.co.jaldevik.my.ui.sqrc.scan

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceStatusState.AuthLock
import app.auth.state.ServiceStatusState.IllegalReading
import app.auth.state.ServiceStatusState.QRDifference
import app.auth.state.ServiceStatusState.ServiceUnavailable
import app.auth.state.ServiceState2
import app.auth.state.ServiceError
import app.auth.state.EmptyServiceState.NoAccount
import app.auth.state.EmptyServiceState.NoCard
import app.auth.state.EmptyServiceState.NoService
import jp.co.jaldevik.my.R
import license.ExpiryNotifier
import license.OverlayController
import app.cardinfo.passcode3.CallbackClickListener
import app.model.AppServiceId
import app.model.DeviceInfoSource
import app.model.RegistrationType
import app.model.ScreenId
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.navigation.finishActivityWithResultSlideOutRightDefault
import sqrc.SqrcBaseActivity
import app.valdetra.SqrcScanScreen
import scanlogic.ScanContainer
import ui.core.AuthStoreEvent

/**
 * Activity to Sqrc Scan
 *
 */
class SqrcScanActivity
    : SqrcBaseActivity(), ViewTreeObserver.OnGlobalLayoutListener, OverlayController, ExpiryNotifier {

    /** for SQRCライブラリ */
    var rootLayout: FrameLayout? = null
    // Invoked from onLicenseViewAttached; being lateinit, it must be assigned before the license
    // view attaches, or the call throws UninitializedPropertyAccessException. The same rule holds
    // for the next two callbacks, which run on license code 13 and on the first global layout.
    lateinit var setupLicenseCallback: () -> Unit
    lateinit var licenseExpiredCallback: () -> Unit
    lateinit var globalLayoutCallback: () -> Unit
    // Unlike the lateinit callbacks, this starts as a no-op, so onResume can invoke it before
    // anything is assigned without throwing.
    var resumeCallback: () -> Unit = NoOpCallback()


    /** 画面番号サービス */
    override val screen: DeviceInfoSource
        get() = AppServiceId.ServiceId115227221

    override val isSecureScreen: Boolean
        get() = true


    @Composable
    override fun Content() {
        ScanContainer {
            // The origin screen is found by matching the fromScreenType extra against each
            // ScreenId code. With the extra absent, 1 is matched, and a code with no match falls
            // back to LOGIN_TOP. The issue type is matched by enum ordinal instead, so the default
            // -1 or any out-of-range value yields null rather than a fallback.
            SqrcScanScreen(
                this@SqrcScanActivity,
                supportFragmentManager,
                intent.getIntExtra("fromScreenType", 1)
                    .let { screenCode -> ScreenId.values().firstOrNull { it.code == screenCode } }
                    ?: ScreenId.LOGIN_TOP,
                intent.getIntExtra("sqrcIssueType", -1)
                    .let { issueCode -> RegistrationType.values().firstOrNull { it.ordinal == issueCode } },
                intent.getBooleanExtra("isThroughStartIdentify", false),
            )
        }
    }

    override fun showErrorDialog(
        appError: ServiceError,
        authStoreEvent: AuthStoreEvent?,
        canDismiss: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings,
    ) {
        // One dialog at a time: if the stored dialog is still showing, the new error is dropped
        // and neither beforeAction nor afterAction runs for it.
        if (isDialogShowing(dialog).not()) {

            // Branches are tested from top to bottom, and the first matching type wins. The two
            // ServiceUnavailable types are distinct, one from ServiceStatusState and one from
            // ServiceState2. Any other error falls to the generic app-error dialog, the only
            // branch given beforeAction and the network settings. The six alert branches each wrap
            // afterAction in a CallbackClickListener that carries its own number, from 5 to 10.
            dialog =
                when (appError) {
                    is NoCard -> {
                        ErrorDialogs.createAlertDialog(
                            context = this,
                            message = getString(R.string.sqrcNeedCameraPermission),
                            positiveBtnTextId = getString(R.string.ok),
                            positiveCallback = CallbackClickListener(afterAction, 5),
                        )
                    }
                    is NoAccount -> {
                        ErrorDialogs.createAlertDialog(
                            context = this,
                            title = getString(R.string.titleUnexpectedErrorDialog),
                            message = getString(R.string.sqrcLibraryCommonErrorText),
                            positiveBtnTextId = getString(R.string.ok),
                            positiveCallback = CallbackClickListener(afterAction, 6),
                        )
                    }
                    is NoService -> {
                        ErrorDialogs.createAlertDialog(
                            context = this,
                            message = getString(R.string.ekycQRUnknownDialog),
                            positiveBtnTextId = getString(R.string.ok),
                            positiveCallback = CallbackClickListener(afterAction, 7),
                        )
                    }
                    is QRDifference -> {
                        ErrorDialogs.createAlertDialog(
                            this,
                            getString(R.string.ekycDifferenceDialogTitle),
                            getString(R.string.ekycDifferenceDialogMessage),
                            positiveBtnTextId = getString(R.string.ok),
                            positiveCallback = CallbackClickListener(afterAction, 8),
                        )
                    }
                    is AuthLock -> {
                        ErrorDialogs.createAlertDialog(
                            this,
                            message = getString(R.string.ekycAuthLockDialog),
                            positiveBtnTextId = getString(R.string.ok),
                            positiveCallback = CallbackClickListener(afterAction, 9),
                        )
                    }
                    is IllegalReading -> {
                        ErrorDialogs.createAlertDialog(
                            this,
                            getString(R.string.ekycIllegalDialogTitle),
                            getString(R.string.ekycIllegalDialogMessage),
                            positiveBtnTextId = getString(R.string.ekycIllegalDialogButton),
                            positiveCallback = CallbackClickListener(afterAction, 10),
                        )
                    }
                    is ServiceUnavailable -> {
                        ErrorDialogs.showServiceUnavailableDialog(
                            this,
                            afterAction,
                        )
                    }
                    is ServiceState2.ServiceUnavailable -> {
                        ErrorDialogs.showPasscodeErrorDialog(
                            this,
                            appError,
                            afterAction,
                        )
                    }
                    else -> {// AppErrorの場合
                        ErrorDialogs.showAppErrorDialog(
                            this,
                            appError,
                            beforeAction = beforeAction,
                            afterAction = afterAction,
                            networkErrorDialogSettings = networkErrorDialogSettings,
                        )
                    }
                }
            // The assignment above stores the result even when a builder returns null, and show is
            // called only on a non-null dialog.
            dialog?.let {
                it.show()
            }
        }
    }

    override fun onLicenseViewAttached(view: FrameLayout) {
        // Stored before setupLicenseCallback runs, so both that callback and a later
        // onGlobalLayout can reach the container.
        rootLayout = view
        setupLicenseCallback()
    }

    override fun onLicenseCode(code: Int) {
        // Only code 13 triggers licenseExpiredCallback; every other code is ignored.
        if (code == 13) {
            licenseExpiredCallback()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 画面を常時点灯させる
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        )
    }

    override fun onGlobalLayout() {
        // If rootLayout is still null this does nothing, so globalLayoutCallback is not consumed
        // here and can run on a later call.
        rootLayout?.apply {
            // 最初のレイアウト完了時のみ通知する
            this.viewTreeObserver.removeOnGlobalLayoutListener(this@SqrcScanActivity)
            // Runs after the listener is removed, so layout changes made by the callback do not
            // re-enter this method through the same observer.
            globalLayoutCallback()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Read as (not through start identify) && ((origin lookup ?: LOGIN_TOP) == LOGIN_TOP),
            // because the elvis operator binds tighter than == and && binds loosest. For example,
            // with both extras absent the first test is true, and the origin resolves to the
            // ScreenId with code 1, or to LOGIN_TOP if none matches; the exit is a right slide
            // only when that result is LOGIN_TOP.
            if (
                intent.getBooleanExtra("isThroughStartIdentify", false)
                    .not() &&
                intent.getIntExtra("fromScreenType", 1)
                    .let { screenCode -> ScreenId.values().firstOrNull { it.code == screenCode } }
                    ?: ScreenId.LOGIN_TOP
                == ScreenId.LOGIN_TOP
            ) {
                finishActivityWithResultSlideOutRightDefault()
            } else {
                finishActivityWithResultSlideOutBottomDefault()
            }
            // Returning true consumes the back key, so the default back handling does not also run
            // after the finish above.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeCallback()
    }

    companion object {
        internal const val DEFAULT_INDEX = 0
    }


    // A class that implements the function type gives resumeCallback an empty default; invoke has
    // an empty body.
    private class NoOpCallback: () -> Unit {
        override fun invoke() {
        }

    }

}
