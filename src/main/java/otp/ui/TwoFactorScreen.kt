/*
 * Composable screen where the user picks an SMS or mail destination for a one-time code. It gets a
 * store from OtpDestinationHolder's factory, reads its state, and renders OtpDestinationScreen
 * with loading and error overlays on top. User actions are turned into OTPDestinationEvent values
 * and sent to the store. Store effects either show an error dialog or open
 * TwoFactorOTPInputActivity. The "isVisibleAppBar" intent extra controls both the back button and
 * system back handling.
 */
package otp.ui

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.otp.OTPDestinationEffect
import app.otp.OTPDestinationEvent
import app.otp.OtpDestinationHolder
import app.auth.state.Resource
import app.model.ContactDestination
import app.model.ContactMethod
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.startActivitySlideInRight
import app.theme2.AppColors
import app.ui.ErrorScreen
import app.ui.OtpDestinationScreen
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import loadingview.LoadingScreen
import ui.core.AuthStoreEvent
import jp.co.jaldevik.my.ui.login.otp.input.TwoFactorOTPInputActivity

object TwoFactorScreen {
    @Composable
    fun TwoFactorContent() {
        // The activity may be null, so every use below goes through ?. or an explicit null check,
        // and nothing navigates without it.
        val activity = getActivity()
        val store =
            OtpDestinationHolder.viewModelFactory.current.invoke()
        val state = store.state.collectAsState()
        val destinationState = state.value
        // The handler is typed on AuthStoreEvent but casts each event to OTPDestinationEvent, so
        // passing any other AuthStoreEvent subtype throws ClassCastException. Because function
        // parameters are contravariant, it can still be passed where (OTPDestinationEvent) -> Unit
        // is expected, as ResendOtpAction does.
        val onEvent: (AuthStoreEvent) -> Unit = {
            store.sendEvent(it as OTPDestinationEvent)
        }
        val effects = store.effects()
        val onBackPress: () -> Unit = {
            activity?.finishActivityWithResultSlideOutRightDefault()
        }
        // Falls back to false when the extra is missing or there is no activity.
        val isVisibleAppBar = activity?.intent?.getBooleanExtra("isVisibleAppBar", false) ?: false
        // This handler is always enabled, so it consumes every back press; when the app bar is
        // hidden, a back press does nothing at all.
        BackHandler {
            if (isVisibleAppBar) {
                activity?.finishActivityWithResultSlideOutRightDefault()
            }
        }
        effects.collectInLaunchedEffect { effect ->
            when (effect) {
                is OTPDestinationEffect.ShowDialog -> {
                    // The dialog's load-screen action sends LoadScreen back to the store, while
                    // its cancel and tap actions do nothing.
                    activity?.showErrorDialog(
                        appError = effect.appError,
                        event = effect.sourceEvent,
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = ResendOtpAction(onEvent),
                            actionCancel = EmptyAction,
                            actionOnTapEvent = NoOpAction,
                            isOnLoadScreen = true
                        )
                    )
                }

                is OTPDestinationEffect.StartNextScreen -> {
                    if (activity != null) {
                        // Hands the effect's chosen send-destination class to the input activity
                        // under the "OTP_SEND_CLASS" extra.
                        val intent = Intent(activity, TwoFactorOTPInputActivity::class.java)
                        intent.putExtra("OTP_SEND_CLASS", effect.otpSendDestClass)
                        activity.startActivitySlideInRight(intent)
                    }
                }
            }
        }

        Box(
            Modifier
                .fillMaxSize()
                .background(color = AppColors.azure)
        ) {
            OtpDestinationScreen(
                modifier = Modifier,
                selectedSendType = destinationState.selectedOtpSendType,
                selectedPhoneNo = destinationState.selectedSmsIndex,
                selectedMailAddress = destinationState.selectedMailIndex,
                phoneNoList = destinationState.mobileNoList.mapNotNull { it.sendPhoneNo },
                mailAddressList = destinationState.mailAddressList.mapNotNull { it.sendMail },
                destination = when {
                    // For example, two phones and no mail addresses give ONLY_PHONE, and empty
                    // lists on both sides give NONE.
                    destinationState.mobileNoList.isNotEmpty() && destinationState.mailAddressList.isNotEmpty() -> ContactDestination.MULTI_DEST
                    destinationState.mobileNoList.isNotEmpty() -> ContactDestination.ONLY_PHONE
                    destinationState.mailAddressList.isNotEmpty() -> ContactDestination.ONLY_MAIL
                    else -> ContactDestination.NONE
                },
                isBackButtonVisible = isVisibleAppBar,
                isReadOnly = false,
                isEnabled = when (destinationState.selectedOtpSendType) {
                    // The send button is enabled only when the chosen method has an index
                    // selected. This when is an expression, so adding a ContactMethod value means
                    // adding a branch here.
                    ContactMethod.SMS -> {
                        destinationState.selectedSmsIndex != null
                    }

                    ContactMethod.MAIL -> {
                        destinationState.selectedMailIndex != null
                    }

                    ContactMethod.NO_SELECTED -> {
                        false
                    }
                },
                onSelectSendType = remember(onEvent) { { onEvent(OTPDestinationEvent.OnSendTypeSelected(it)) } },
                onDestinationItemClick = remember(onEvent) { { onEvent(OTPDestinationEvent.OnSendDestinationSelected(it)) } },
                onSendOtpButtonClick = remember(onEvent) { { onEvent(OTPDestinationEvent.SendOtpButtonTap) } },
                onUnavailableOtpAuthClick = {
                    if (activity != null) {
                        // Both the unavailable-auth link and the register button open the same
                        // settings intent.
                        activity.startActivitySlideInRight(activity.navigation.settingsIntent())
                    }
                },
                onRegisterButtonClick = {
                    if (activity != null) {
                        activity.startActivitySlideInRight(activity.navigation.settingsIntent())
                    }
                },
                onBackButtonClick = onBackPress,
            )
            // Both overlays are drawn after the content in the Box, so they sit on top of it while
            // userInfo is loading or has failed.
            LoadingScreen(destinationState.userInfo is Resource.Loading)
            ErrorScreen(visible = destinationState.userInfo is Resource.Error)
        }
    }
}
