/*
 * Base activity for screens. On creation it opens the initial screen unless the app is locked,
 * registers for timeout callbacks, and collects the view model's UI state to show error dialogs.
 * Pause and resume send transition phases, and resume can also report the screen to analytics. All
 * dialog methods write one shared dialog field, and most of them log and show nothing while that
 * dialog is showing. timeoutChecker must be set before onCreate, and appConfig before any URL
 * method is called.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import app.auth.state.AuthEventListener
import app.auth.state.Resource
import app.auth.state.Rp1Rp20Target
import app.auth.state.ServiceError
import app.auth.state.WebDestination
import app.intent.IntentFactory
import logging.AppLog
import app.model.AnalyticsEvent
import app.model.AppConfig
import app.model.DeviceInfoSource
import app.navigation.FailureCallbackWrapper
import app.navigation.OpenUrlAction
import app.navigation.launchForResultSlideInBottom
import app.navigation.launchUrlWithResult
import app.navigation.openUrl
import app.navigation.startActivitySlideInBottom
import app.navigation.startInitialScreen
import app.util.CommonUtils
import jp.co.jaldevik.my.ui.core.view.BaseViewModel
import jp.co.jaldevik.my.ui.core.view.TransitionPhase
import jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity
import kotlinx.coroutines.launch
import ui.core.AuthStoreEvent

abstract class BaseActivity : HiltBaseActivity(), AuthEventListener.AuthEventCallback {

    lateinit var navigation: IntentFactory
    lateinit var appConfig: AppConfig

    /**
     * Added as a listener in onCreate and removed in onDestroy; its timeout callbacks arrive in
     * onStatusChanged.
     */
    lateinit var timeoutChecker: AuthEventListener

    /**
     * The dialog reference shared by every show method, checked before most of them show anything.
     */
    @JvmField
    var dialog: AlertDialog? = null

    /**
     * A null dialog counts as not showing.
     */
    open fun isDialogShowing(dialog: AlertDialog?): Boolean = dialog?.isShowing ?: false

    val viewModel: BaseViewModel by viewModels()

    /**
     * Reads the same launch repository that onStatusChanged locks with setLocked(true).
     */
    open val canProceed: Boolean
        get() {
            val isAppLocked = viewModel.appLaunchRepository.isLocked
            if (isAppLocked) {
                return false
            }
            return true
        }

    /**
     * A null event is ignored.
     */
    open fun sendAction(event: AnalyticsEvent?) {
        event?.let { viewModel.analyticsRepository.acceptStatus(it) }
    }

    open fun sendAnalyticsState(state: DeviceInfoSource?) {
        state?.let { viewModel.analyticsRepository.acceptMessage(it) }
    }


    /**
     * If a dialog is already showing, the error is only logged. If ErrorDialogs returns null,
     * nothing is shown and dialog becomes null.
     */
    open fun showErrorDialog(
        appError: ServiceError,
        event: AuthStoreEvent? = null,
        dismissable: Boolean = true,
        beforeAction: () -> Unit = {},
        afterAction: () -> Unit = {},
        settings: NetworkErrorDialogSettings
    ) {
        if (isDialogShowing(dialog)) {
            AppLog.logger.tag("showErrorDialog")
                .log("dialog already shown.")
        } else {
            dialog = ErrorDialogs.showAppErrorDialog(this, appError, dismissable, beforeAction, afterAction, settings)?.also {
                it.show()
            }
        }
    }

    /**
     * Called for each uiState emission collected in onCreate. Only errors that
     * CommonUtils.isResettableError accepts produce a dialog, and this path skips the open-dialog
     * check, so it overwrites the dialog reference.
     */
    open fun showErrorDialogIfNeeded(appError: ServiceError) {
        if (CommonUtils.isResettableError(appError)) {
            dialog = ErrorDialogs.showAppErrorDialog(this, appError, networkErrorDialogSettings = NetworkErrorDialogSettings.defaultSettings)?.also {
                it.show()
            }
        }
    }

    /**
     * Locks the app before showing the timeout dialog, whose action comes from
     * ErrorDialogs.createRestartAction. Like showErrorDialogIfNeeded, it shows without checking
     * for an open dialog.
     */
    override fun onStatusChanged(localTimeout: ServiceError.Restricted) {
        AppLog.logger.tag("localTimeout").log("localTimeout = ${localTimeout}")
        viewModel.appLaunchRepository.setLocked(true)
        dialog = ErrorDialogs.showLocalTimeoutDialog(this, ErrorDialogs.createRestartAction(this), true)?.also {
            it.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A locked app skips the initial screen but still registers for timeouts and collects
        // error state.
        if (canProceed) {
            this.startInitialScreen()
        }
        timeoutChecker.addListener(this)
        // Collection runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        this.lifecycle.coroutineScope.launch {
            viewModel.uiState.collect {
                showErrorDialogIfNeeded(it.operationErrorType)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the addListener call in onCreate.
        timeoutChecker.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        // END on pause pairs with START on resume, so the view model sees each visible period.
        viewModel.dispatchTransition(TransitionPhase.END)
    }

    override fun onResume() {
        super.onResume()
        this.viewModel.dispatchTransition(TransitionPhase.START)
        // With the default shouldTrackScreen of false, nothing is tracked even when
        // getAnalyticsState returns a value.
        if (this.shouldTrackScreen) {
            trackAnalyticsState(getAnalyticsState())
        }
    }

    /**
     * The screen reported to analytics; null for a screen that reports nothing.
     */
    open fun getAnalyticsState(): DeviceInfoSource? = null

    /**
     * Subclasses override this to true to report getAnalyticsState on each resume.
     */
    open val shouldTrackScreen: Boolean = false

    /**
     * Whether back may close this screen (read by screens as their error dialog's cancelable flag).
     */
    open val isBackEnabled: Boolean = false

    /**
     * Delegates to openUrl with an Rp1Rp20Target for the current user. By default, an
     * ActivityNotFoundException wrapped in ServiceError.Unknown shows the external-app-not-found
     * dialog, and any other error shows the network error dialog with default settings.
     */
    fun openUrlInWebView(targetUrl: String,
                         onFailure: (error: ServiceError) -> Unit = { error: ServiceError ->
                             if (error is ServiceError.Unknown && error.error is ActivityNotFoundException) {
                                 showDialog(null, ErrorDialogs.showExternalAppNotFoundDialog(this))
                             } else {
                                 showErrorDialog(error, settings = NetworkErrorDialogSettings.defaultSettings)
                             }
                         }
    ): Resource<Unit> {
        return openUrl(targetUrl, appConfig, onFailure, Rp1Rp20Target(viewModel.getCurrentUser()))
    }

    /**
     * Runs OpenUrlAction directly. Any Exception it throws becomes a Failure through
     * CommonUtils.asErrorResult, and mapError passes failures through FailureCallbackWrapper
     * around onFailure. The onFailure default is the same as in openUrlInWebView.
     */
    fun openWebUrl(webUrl: WebDestination,
                   onFailure: (error: ServiceError) -> Unit = { error: ServiceError ->
                       if (error is ServiceError.Unknown && error.error is ActivityNotFoundException) {
                           showDialog(null, ErrorDialogs.showExternalAppNotFoundDialog(this))
                       } else {
                           showErrorDialog(error, settings = NetworkErrorDialogSettings.defaultSettings)
                       }
                   }
    ): Resource<Unit> {
        val action = OpenUrlAction(linkResolver = Rp1Rp20Target(viewModel.getCurrentUser()),
            urlProvider = webUrl, appConfig = appConfig, context = this)
        val result: Resource<Unit> = try {
            action()
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Failure(CommonUtils.asErrorResult(e))
        }
        return result.mapError(FailureCallbackWrapper(onFailure))
    }

    /**
     * External links go to openUrl, or to launchUrlWithResult when a result callback is given.
     * Other links open WebContentsActivity with the URL in its TARGET_URL extra, launched for a
     * result only when a callback is given.
     */
    fun openLink(linkUrl: String,
                 external: Boolean,
                 callback: ActivityResultLauncher<IntentSenderRequest>? = null,
                 onFailure: (error: ServiceError) -> Unit = { error: ServiceError ->
                     if (error is ServiceError.Unknown && error.error is ActivityNotFoundException) {
                         showDialog(null, ErrorDialogs.showExternalAppNotFoundDialog(this))
                     } else {
                         showErrorDialog(error, settings = NetworkErrorDialogSettings.defaultSettings)
                     }
                 }
    ) {
        if (external) {
            if (callback == null)
                openUrl(linkUrl, appConfig, onFailure, Rp1Rp20Target(viewModel.getCurrentUser()))
            else
                launchUrlWithResult(this, linkUrl, appConfig, callback, 0, 201326592, onFailure, Rp1Rp20Target(viewModel.getCurrentUser()))
        }
        else if (!external) {
            val intent = Intent(this, WebContentsActivity::class.java)
            intent.putExtra("TARGET_URL", linkUrl)
            if (callback == null)
                startActivitySlideInBottom(intent)
            else
                launchForResultSlideInBottom(intent, callback, flags = 201326592)
        }
    }

    /**
     * state always goes to sendAnalyticsState, which ignores null. Only a non-null state also
     * sends an operation record, and a null action is sent as an empty string. The record runs in
     * the view model's scope rather than the activity's lifecycle scope.
     */
    fun trackAnalyticsState(state: DeviceInfoSource?, action: String? = null) {
        sendAnalyticsState(state)
        if (state != null) {
            viewModel.viewModelScope.launch {
                SendOperationRecordCoroutine(viewModel, state, action.orEmpty()).invokeSuspend()
            }
        }
    }

    /**
     * Shows an already built dialog unless one is open. A null alertDialog leaves dialog null.
     * Callers build the dialog before this check, so it is created even when it is not shown.
     */
    fun showDialog(event: AuthStoreEvent? = null, alertDialog: AlertDialog?) {
        if (isDialogShowing(dialog)) {
            AppLog.logger.tag("showDialog").log("dialog already shown.")
        } else {
            dialog = alertDialog?.apply {
                show()
            }
        }
    }

    /**
     * Builds the dialog through ErrorDialogs.createAlertDialog only when no dialog is showing; a
     * null result is stored without being shown.
     */
    fun showAlertDialog(
        event: AuthStoreEvent?,
        cause: String? = null,
        title: String? = null,
        message: String? = null,
        positiveButton: String? = null,
        negativeButton: String? = null,
        onPositiveClick: DialogInterface.OnClickListener? = null,
        onNegativeClick: DialogInterface.OnClickListener? = null,
        onNeutralClick: DialogInterface.OnClickListener? = null
    ) {
        if (isDialogShowing(dialog)) {
            AppLog.logger.tag("showDialog").log("dialog already shown.")
        } else {
            // The cause, the neutral click listener and the event are accepted but not passed to
            // the builder.
            dialog = ErrorDialogs.createAlertDialog(
                activity = this,
                title = title,
                message = message,
                positiveMessage = positiveButton,
                negativeMessage = negativeButton,
                positiveOnClickListener = onPositiveClick,
                negativeOnClickListener = onNegativeClick
            ).also { dialog ->
                dialog?.show()
            }
        }
    }
}
