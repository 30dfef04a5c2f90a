/*
 * Draws the OTP destination screen from store state and routes its outcomes through one
 * activity-result launcher. StateMapper maps the collected store state into the values the layout
 * reads. Store effects are collected separately and turned into dialogs. Both screen buttons and
 * the lock dialog's positive button start activities through the same launcher, so all their
 * result codes reach one callback.
 */
package app.otp2

import android.content.DialogInterface
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.auth.state.Resource
import app.auth.state.ServiceLockStatus
import app.cardinfo.otp.DismissClickListener
import app.cardinfo.otp.ResultLaunchListener
import app.cardinfo.otp.ResultNavigator
import app.googlepay2.GooglePayHelper
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.launchForResultSlideInRight
import app.garberix.GarbeRixAction
import app.garberix.GarbeRixEffect
import app.garberix.GarbeRixFactoryHolder
import app.state.StateMapper
import app.theme2.AppColors
import app.ui.ErrorScreen
import app.ui.OtpDestinationScreen
import app.ui.NoOpAction
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.ui.dorlerix.otpdest.DorleRixOTPDestinationActivity
import loadingview.LoadingScreen

@Composable
internal fun showOtpDestination() {
  // May be null; every use below sits inside ?.let, so without an activity the clicks, results and
  // dialogs do nothing.
  val activity = getActivity()
  val store = GarbeRixFactoryHolder.localViewModelFactory.current()
  // Collecting as State makes this composable recompose on each new store state, so the mapped
  // values stay current.
  val state = store.state.collectAsState()
  val s = StateMapper.map(state)
  val eventHandler = store.effects()
  val state2 = s
  // Used only by the error dialog's load-screen action, which re-sends the event that caused the
  // error.
  val onEvent: (GarbeRixAction) -> Unit = { event -> store.sendEvent(event) }
  // The callback matches the result code against four ScreenTransition request codes in order,
  // then against -1, and the first match wins. For example, a code equal to the home push-back
  // request code goes to ResultNavigator. A code of -1 applies the intro close-modal transition
  // through GooglePayHelper. Any other code is ignored.
  val launcher = rememberLauncherForActivityResult(contract =
      ActivityResultContracts.StartActivityForResult(),) { result: ActivityResult ->
    if (result.resultCode ==
        ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode) {
      activity?.let { ResultNavigator.finishWithResult(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK, it) }
    } else {
      if (result.resultCode ==
          ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode) {
        activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, it) }
      } else {
        if (result.resultCode ==
            ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK.requestCode) {
          activity?.let { ResultNavigator.finishWithResult(ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK, it) }
        } else {
          if (result.resultCode ==
              ScreenTransition.MY_JCB_PAY_TO_INTRO_FROM_OTP_WEB_VIEW.requestCode) {
            activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_INTRO_FROM_OTP_WEB_VIEW, it) }
          } else {
            if (result.resultCode == -1) {
              activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_CLOSE_MODAL, it) }
            }
          }
        }
      }
    }
  }
  // Runs in a launched effect, and effects other than ShowDialog are dropped.
  eventHandler.collectInLaunchedEffect { effect ->
    if (effect is GarbeRixEffect.ShowDialog) {
      val appError = effect.appError
      // The lock status gets its own two-button dialog only when the host is
      // DorleRixOTPDestinationActivity; on any other host the as? cast yields null and no dialog
      // appears.
      if (appError is ServiceLockStatus.ServiceLockDefault) {
        (activity as? DorleRixOTPDestinationActivity)?.let { dorleRixActivity ->
          val title = dorleRixActivity.getString(jp.co.jaldevik.my.R.string.otpDestSmartPhoneUnregisteredDialogTitle)
          val message = dorleRixActivity.getString(jp.co.jaldevik.my.R.string.otpDestSmartPhoneUnregisteredDialogMsg)
          val primaryText = dorleRixActivity.getString(jp.co.jaldevik.my.R.string.otpDestSmartPhoneUnregisteredDialogPositiveBtn)
          val secondaryText =
              dorleRixActivity.getString(jp.co.jaldevik.my.R.string.cancel)
          // The positive button gets the shared launcher, so the activity it starts reports back
          // through the result chain above.
          val primaryListener: DialogInterface.OnClickListener = ResultLaunchListener(mActivity =
              dorleRixActivity, launcher = launcher)
          val secondaryListener: DialogInterface.OnClickListener =
              DismissClickListener(activity)
          dorleRixActivity.showAlertDialog(
            event = null,
            title = title,
            message = message,
            positiveButton = primaryText,
            negativeButton = secondaryText,
            onPositiveClick = primaryListener,
            onNegativeClick = secondaryListener,)
        }
      } else {
        // Other errors use the generic error dialog, whose load-screen action re-sends the
        // effect's source event to the store.
        activity?.showErrorDialog(
          appError = appError,
          event = effect.sourceEvent,
          settings =
              NetworkErrorDialogSettings(
                        actionOnLoadScreen = { onEvent(effect.sourceEvent) },
                        actionCancel = NoOpAction,
                        actionOnTapEvent = NoOpAction,
                        isOnLoadScreen = true,
                      ),)
      }
    }
  }
  // Box stacks its children, so the loading and error screens are drawn over the form.
  Box(Modifier.fillMaxSize().background(color = AppColors.azure), Alignment.TopStart) {
    // The two OTP buttons differ only in which navigation intent they launch through the shared
    // launcher; back finishes this activity with the default slide-out.
    OtpDestinationScreen(
      modifier = Modifier,
      phoneNoList = listOf(state2.getUserName()),
      isBackButtonVisible = true,
      isReadOnly = false,
      onSendOtpButtonClick = {
        activity?.let { activity ->
          activity.launchForResultSlideInRight(
            intent = activity.navigation.getFirstIntent(),
            launcher = launcher,
          )
        }
      },
      onUnavailableOtpAuthClick = {
        activity?.let { activity ->
          activity.launchForResultSlideInRight(
            intent = activity.navigation.getSecondIntent(),
            launcher = launcher,
          )
        }
      },
      onBackButtonClick = {
        activity?.let { activity ->
          activity.finishActivityWithResultSlideOutRightDefault()
        }
      },)
    // The loader shows while user info is still Empty.
    LoadingScreen(state2.userInfo is Resource.Empty)
    // Because && binds tighter than ||, this reads Failure or (Success2 and name "-"). For
    // example, Success2 with name "-" shows the error screen, while Success2 with any other name
    // does not.
    ErrorScreen(
      visible = state2.userInfo is Resource.Failure || state2.userInfo is Resource.Success2 &&
          "-" == state2.getUserName(),)
  }
}
