package app.ekyc.select

import android.app.Activity
import android.content.Intent
import app.chip.DocumentType2
import app.chip.EnumOrdinalMapper
import asia.liquidinc.ekyc.applicant.document.common.DocumentVerificationActivity

/** Request code of the SDK's document capture screen; its answer comes back to the activity. */
const val DOCUMENT_VERIFICATION_REQUEST = 100

/**
 * Starts the SDK's document capture for [documentType], as the SDK does: the document code and the
 * ordinal of verification method 6.
 */
fun startDocumentVerification(activity: Activity, documentType: DocumentType2) {
    val intent = Intent(activity, DocumentVerificationActivity::class.java)
    intent.putExtra("liquid_document_type", documentType.code)
    intent.putExtra("liquid_verification_method", EnumOrdinalMapper.ordinalOf(6))
    activity.startActivityForResult(intent, DOCUMENT_VERIFICATION_REQUEST)
}
