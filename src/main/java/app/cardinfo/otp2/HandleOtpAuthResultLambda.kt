package app.cardinfo.otp2

import app.auth.state.foldResourceAsync
import app.model.SuccessResultCode
import bt.f_2

suspend fun OtpState.handleOtpAuthResult(
    event: OtpEvent.OtpAuth,
    stateFlow: f_2<OtpEffect>
) = authStatus.foldResourceAsync(
    onSuccess = { result ->
        val isCorrectAuth = when (result?.successResultCode) {
            SuccessResultCode.CORRECT_AUTH -> true
            SuccessResultCode.INCORRECT_AUTH -> false
            else -> null
        }

        when (event.launchMode) {
            OtpLaunchMode.ADD_CARD -> when (isCorrectAuth) {
                false -> stateFlow.i(OtpEffect.HideLoading)
                true -> {
                    // When biometrics cannot be used, loading is shown and no navigation effect is
                    // sent.
                    if (event.canUseBiometrics) {
                        stateFlow.i(OtpEffect.NavigateToNext)
                    } else {
                        stateFlow.i(OtpEffect.ShowLoading)
                    }
                }
                null -> {}
            }

            OtpLaunchMode.REPLACE_CARD -> when (isCorrectAuth) {
                false -> stateFlow.i(OtpEffect.HideLoading)
                true -> stateFlow.i(OtpEffect.ShowToast)
                null -> {}
            }

            // These two modes hide loading whatever the result code, even if it was incorrect or
            // unknown.
            OtpLaunchMode.REPLACE_CARD_WITHOUT_NEW_CARDS_AVAILABLE -> {
                stateFlow.i(OtpEffect.HideLoading)
            }

            OtpLaunchMode.UNLOCK -> {
                stateFlow.i(OtpEffect.HideLoading)
            }
        }
    },
    onFailure = { error ->
        stateFlow.i(OtpEffect.ShowErrorDialog(appError = error, sourceEvent = event))
    },
)
