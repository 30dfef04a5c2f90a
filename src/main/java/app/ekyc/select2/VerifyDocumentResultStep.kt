/*
 * Records a non-success document verification result as a failed authResult, then requests face
 * verification either way.
 */
package app.ekyc.select2

import app.ekyc.select2.EkycEvent.*
import app.ekyc.select2.ScreenEffect.EkycEffect.*

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.AuthResult2
import kotlinx.coroutines.flow.FlowCollector
import ui.core.ActionFlow

/**
 * 신분증 검증 결과 수신
 */
class VerifyDocumentResultStep(
    private val verifyResult: OnReceiveDocumentVerify,
    private val state: SelectionState,
    private val sideEffects: ActionFlow<ScreenEffect>
) {
    suspend operator fun invoke(collector: FlowCollector<SelectionState>) {
        // Any result but SUCCESS emits an Unknown failure with authProcessingStatus set to null,
        // not Empty; SUCCESS emits no state.
        if (verifyResult.liquidDocumentVerificationResult != AuthResult2.SUCCESS) {
            collector.emit(
                state.copy(
                    authResult = Resource.Failure(
                        error = ServiceError.Unknown(
                            RuntimeException("eKYC SDK document verification failure")
                        )
                    ),
                    authProcessingStatus = null
                )
            )
        }

        // Runs after the emit, passing the raw result for success and failure alike.
        sideEffects.send(GetFaceVerify(verifyResult.liquidDocumentVerificationResult))
    }
}
