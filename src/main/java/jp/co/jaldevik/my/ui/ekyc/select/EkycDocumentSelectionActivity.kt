/*
 * Hosts the eKYC document selection screen in Compose and turns the results of the screens it
 * starts into events for the selection store. onActivityResult sends one event for each known
 * request code and ignores any other code.
 */
package jp.co.jaldevik.my.ui.ekyc.select

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.ekyc.select.DOCUMENT_VERIFICATION_REQUEST
import app.ekyc.select.EkycPreviewHolder
import app.ekyc.select.TERMS_OF_USE_REQUEST
import app.ekyc.select2.DocumentSelectionContent
import app.ekyc.select2.EkycEvent
import app.chip.TermsResult
import app.model.AuthOutcome
import app.model.AuthResult2
import app.ui2.NetworkErrorActivity
import asia.liquidinc.ekyc.applicant.face.FaceVerificationScreen
import jp.co.jaldevik.my.ui.ekyc.select.logic.RealEkycDocumentSelectViewModel

/**
 * The eKYC document selection: the user picks a document, and the SDK's document capture and face
 * verification are started from here; their answers come back as events to the screen's store.
 */
class EkycDocumentSelectionActivity : NetworkErrorActivity() {

    @Composable
    override fun Content() {
        DocumentSelectionContent(content = EkycPreviewHolder.previewContent)
    }

    @Deprecated("The SDK screens answer through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ViewModelProvider returns the instance held in this activity's ViewModelStore for this
        // class, or creates one on first request; it is looked up for each result, not kept in a
        // field.
        val store = ViewModelProvider(this)[RealEkycDocumentSelectViewModel::class.java]
        // A missing data intent or EXTRA_STATUS reads as 0. resultCode is checked only for the
        // document request. The face outcome is mapped by enum name, so AuthOutcome.valueOf throws
        // IllegalArgumentException for any SDK status name that AuthOutcome lacks.
        when (requestCode) {
            // Agreed terms go on to the document capture; any other answer is an eKYC error.
            TERMS_OF_USE_REQUEST -> store.sendEvent(
                if (data?.getIntExtra(TermsResult.EXTRA_STATUS, 0) == TermsResult.STATUS_AGREED) EkycEvent.BackPressed
                else EkycEvent.OnReceiveEkycError(false)
            )
            // The document screen ends OK only with a verified document.
            DOCUMENT_VERIFICATION_REQUEST -> store.sendEvent(
                EkycEvent.OnReceiveDocumentVerify(if (resultCode == RESULT_OK) AuthResult2.SUCCESS else AuthResult2.USER_CANCEL)
            )
            // The face screen leaves its outcome in FaceVerificationScreen.result().
            FACE_VERIFICATION_REQUEST -> store.sendEvent(
                EkycEvent.OnReceiveFaceVerify(AuthOutcome.valueOf(FaceVerificationScreen.result().status.name))
            )
        }
    }

    private companion object {
        /**
         * Must differ from TERMS_OF_USE_REQUEST and DOCUMENT_VERIFICATION_REQUEST, because when
         * takes the first branch that matches.
         */
        const val FACE_VERIFICATION_REQUEST = 400
    }
}
