/*
 * Turns the verification result in authStatus into screen effects: a success is routed by the
 * event's launch mode, and a failure shows an error dialog tied to the triggering event.
 */
package app.cardinfo.otp2

import app.auth.state.foldResourceAsync
import app.model.CydeNixType
import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity.LaunchMode
import ui.core.ActionFlow

suspend fun OtpState.handleOtpAuthResult(
    event: OtpEvent.OtpAuth,
    stateFlow: ActionFlow<OtpEffect>
) = authStatus.foldResourceAsync(
    onSuccess = { result ->
        val isCorrectAuth = when (result?.successResultCode) {
            // A null result or any other success code yields null, which both init modes ignore.
            CydeNixType.PASSCODE_SETTING -> true
            CydeNixType.WITHOUT_PASSCODE_SETTING -> false
            else -> null
        }

        when (event.launchMode) {
            LaunchMode.MODE_INIT_OTP_FOR_SHOW_INFO -> when (isCorrectAuth) {
                false -> stateFlow.send(OtpEffect.HideLoading)
                true -> {
                    // Biometrics decide between moving on and showing loading.
                    if (event.canUseBiometrics) {
                        stateFlow.send(OtpEffect.NavigateToNext)
                    } else {
                        stateFlow.send(OtpEffect.ShowLoading)
                    }
                }
                null -> {}
            }

            LaunchMode.MODE_INIT_OTP_FOR_CHANGE_PASSCODE -> when (isCorrectAuth) {
                false -> stateFlow.send(OtpEffect.HideLoading)
                // A change-passcode success only shows a toast; no navigation happens here.
                true -> stateFlow.send(OtpEffect.ShowToast)
                null -> {}
            }

            // Both reset modes hide loading whatever the result code.
            LaunchMode.MODE_INIT_OTP_FOR_RESET_PASSCODE -> {
                stateFlow.send(OtpEffect.HideLoading)
            }

            LaunchMode.MODE_REMIND_OTP_FOR_RESET_PASSCODE -> {
                stateFlow.send(OtpEffect.HideLoading)
            }
        }
    },
    onFailure = { error ->
        stateFlow.send(OtpEffect.ShowErrorDialog(appError = error, sourceEvent = event))
    },
)
