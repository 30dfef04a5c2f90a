/*
 * Composes the card-info OTP destination screen from a store supplied through
 * CardInfoOtpDestinationLocals. It renders the destination, error and loading layers from the
 * store's state and turns store effects into dialogs. Button taps start the OTP input or reset
 * activities, or close the host activity. A dialog retry sends OtpInitialState.Idle back to the
 * store, and a RESULT_OK from the intent-sender launcher closes the host activity.
 */
package app.cardinfo.otp

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.cardinfo.otpdestination.CardInfoOtpDestinationLocals
import app.cardinfo.otpdestination.OtpEffect
import app.cardinfo.otpdestination.OtpInitialState
import app.auth.state.Resource
import app.auth.state.ServiceLockStatus
import app.ui.ErrorScreen
import app.ui.OtpDestinationScreen
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.navigation.finishActivityWithResultSlideOutRight
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorDialogSettings
import app.theme2.AppColors
import loadingview.LoadingScreen
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.cardinfo.otpdestination.CardInfoOtpDestinationActivity
import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity
import jp.co.jaldevik.my.ui.cardinfo.resetotpdestination.CardInfoResetOTPDestinationActivity

@Composable
fun CardInfoOtpRoute() {
    // The host activity may be null; navigation and dialog calls below are skipped when it is.
    val activity = getActivity()

    // LocalViewModelFactory holds a factory function, and invoking it yields the store whose state
    // and effects drive this screen.
    val store = CardInfoOtpDestinationLocals.LocalViewModelFactory.current()
    val mviState by store.state.collectAsState()
    val dispatch: (OtpInitialState) -> Unit = { event -> store.sendEvent(event) }
    // Plain local copy, so one snapshot of the delegated state is read for the rest of this
    // composition.
    val state = mviState

    // RESULT_OK で戻った場合は画面を閉じる
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.finishActivityWithResultSlideOutRight()
        }
    }

    // Only ShowDialog effects are acted on; any other effect is ignored.
    store.effects().collectInLaunchedEffect { effect ->
        if (effect !is OtpEffect.ShowDialog) return@collectInLaunchedEffect
        val appError = effect.appError

        // A ServiceLockDefault error shows the unregistered-smartphone dialog, but only when the
        // host is CardInfoOtpDestinationActivity; any other host shows nothing for this error.
        if (appError is ServiceLockStatus.ServiceLockDefault) {
            val act = activity as? CardInfoOtpDestinationActivity ?: return@collectInLaunchedEffect
            val title = act.getString(R.string.otpDestSmartPhoneUnregisteredDialogTitle)
            val msg = act.getString(R.string.otpDestSmartPhoneUnregisteredDialogMsg)
            val pos = act.getString(R.string.otpDestSmartPhoneUnregisteredDialogPositiveBtn)
            val neg = act.getString(R.string.cancel)
            // The positive button's listener receives the launcher, whose RESULT_OK callback above
            // closes this screen.
            act.showAlertDialog(
                event = null,
                title = title,
                message = msg,
                positiveButton = pos,
                negativeButton = neg,
                onPositiveClick = ActivityResultClickListener(act, launcher),
                onNegativeClick = DismissClickListener(activity),
            )
        } else {
            val sourceEvent = effect.sourceEvent
            // Other errors go to the shared network error dialog. Retry re-dispatches Idle, and
            // isOnLoadScreen is true only when the failed event was Idle.
            activity?.showErrorDialog(
                appError = appError,
                event = sourceEvent,
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = DispatchEventAction(dispatch),
                    actionCancel = NoOpAction,
                    actionOnTapEvent = DismissAction,
                    isOnLoadScreen = sourceEvent is OtpInitialState.Idle,
                )
            )
        }
    }

    val modifier = Modifier.fillMaxSize().background(AppColors.azure)
    // Only one destination is listed, built from state.displayName.
    OtpDestinationScreen(
        modifier = modifier,
        phoneNoList = listOf(state.displayName),
        isBackButtonVisible = true,
        isEnabled = true,
        isReadOnly = false,
        onSendOtpButtonClick = {
            if (activity != null) {
                // LAUNCH_MODE is copied from the intent that opened this activity onto the OTP
                // input intent; when it is absent, a null extra is put.
                val intent = Intent(activity, CardInfoOTPInputActivity::class.java).apply {
                    putExtra(
                        "LAUNCH_MODE",
                        activity.intent?.getSerializableExtra("LAUNCH_MODE")
                    )
                }
                activity.startActivitySlideInRight(intent)
            }
        },
        onUnavailableOtpAuthClick = {
            if (activity != null) {
                val intent = Intent(activity, CardInfoResetOTPDestinationActivity::class.java)
                activity.startActivitySlideInRight(intent)
            }
        },
        onBackButtonClick = {
            if (activity != null) {
                activity.finishActivityWithResultSlideOutRight()
            }
        }
    )
    val userInfo = state.userInfo
    // Because && binds before ||, the error layer shows on Failure, or on Success whose
    // displayName is "-". For example, Success with displayName "-" shows it, and Success with any
    // other name hides it.
    ErrorScreen(
        visible = userInfo is Resource.Failure || userInfo is Resource.Success && "-" == state.displayName
    )
    // The loading layer is drawn after the error layer and shows while userInfo is still Empty.
    LoadingScreen(state.userInfo is Resource.Empty)
}
