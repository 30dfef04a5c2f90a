/*
 * Events the eKYC document-selection store handles: user taps and back presses on the screen, plus
 * the document check, face check and error results sent back to it. Because the class is sealed, a
 * handler can match every case exhaustively.
 */
package app.ekyc.select2

import app.model.IdentityDocumentType
import app.model.AuthResult2
import app.model.AuthOutcome
import ui.core.AuthStoreEvent

sealed class EkycEvent : AuthStoreEvent {
    data class SelectDocument(val documentType: IdentityDocumentType) : EkycEvent()
    data class AcceptButtonClicked(val isCameraAvailable: Boolean) : EkycEvent()
    data class ResetDocument(val clearIndicator: Boolean) : EkycEvent()
    data class OnReceiveDocumentVerify(val liquidDocumentVerificationResult: AuthResult2) : EkycEvent()
    data class OnReceiveFaceVerify(val liquidFaceVerificationResult: AuthOutcome) : EkycEvent()
    data class OnReceiveEkycError(val isActivateError: Boolean) : EkycEvent()
    object RetryTapped : EkycEvent()
    object CloseTapped : EkycEvent()
    object BackPressed : EkycEvent()
}
