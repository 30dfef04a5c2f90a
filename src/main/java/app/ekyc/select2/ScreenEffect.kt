/*
 * One-shot effects the eKYC selection flow emits for the screen to act on: the start screen, the
 * success screen, error dialogs, and a nested group that drives the eKYC steps in turn.
 */
package app.ekyc.select2

import app.auth.state.ServiceError
import app.auth.state.Resource
import app.auth.state.LoginScreen
import app.model.IdentityDocumentType
import app.model.AuthResult2
import app.model.AuthOutcome

sealed class ScreenEffect {
    object StartScreen : ScreenEffect() {
        /**
         * This fixed text has the same shape as ShowSuccessScreen's data-class text, so logs show
         * this object with no screen type.
         */
        override fun toString(): String = "StartScreen(screenType=null)"
    }
    data class ShowSuccessScreen(val screenType: Resource<LoginScreen>) : ScreenEffect()
    data class ShowErrorDialog(val appError: ServiceError) : ScreenEffect()
    data class ShowOneDayErrorDialog(val appError: ServiceError) : ScreenEffect()
    object DismissPopup : ScreenEffect()

    sealed class EkycEffect : ScreenEffect() {
        /**
         * The link id and token may be null, but a document type is always required.
         */
        data class StartEkyc(val linkId: String?, val authToken: String?,val document: IdentityDocumentType) : EkycEffect()
        data class StartVerifyOnEvaluationVersion(val documentType: IdentityDocumentType) : EkycEffect()
        data class GetFaceVerify(val liquidDocumentVerificationResult: AuthResult2) : EkycEffect()
        data class GetEkycActivate(val liquidFaceVerificationResult: AuthOutcome) : EkycEffect()
        object EkycEffectCompleted : EkycEffect()
    }
}
