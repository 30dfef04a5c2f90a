/*
 * Launches two screens of the liquid eKYC SDK for a result. Each screen has its own request code,
 * so the activity can tell the two answers apart when they come back.
 */
package app.ekyc.select

import android.app.Activity
import android.content.Intent
import app.chip.DocumentType2
import app.chip.EnumOrdinalMapper
import app.chip.ThemeSettings
import asia.liquidinc.ekyc.applicant.document.common.DocumentVerificationActivity
import asia.liquidinc.ekyc.applicant.termsofuse.TermsOfUseActivity

/** Request code of the SDK's document capture screen; its answer comes back to the activity. */
const val DOCUMENT_VERIFICATION_REQUEST = 100

/**
 * Starts the SDK's document capture for [documentType], as the SDK does: the document code and the
 * ordinal of verification method 6.
 */
fun startDocumentVerification(activity: Activity, documentType: DocumentType2) {
    val intent = Intent(activity, DocumentVerificationActivity::class.java)
    // The document type is passed as its code, not as the enum.
    intent.putExtra("liquid_document_type", documentType.code)
    // The verification method goes in as the ordinal that EnumOrdinalMapper gives for 6, not as
    // the raw 6.
    intent.putExtra("liquid_verification_method", EnumOrdinalMapper.ordinalOf(6))
    // The answer arrives in the activity's onActivityResult with request code 100.
    activity.startActivityForResult(intent, DOCUMENT_VERIFICATION_REQUEST)
}

/** Request code of the SDK's terms of use screen; its answer comes back to the activity. */
const val TERMS_OF_USE_REQUEST = 900

/** Shows the SDK's terms of use with default settings (all null), before the document capture. */
fun showTermsOfUse(activity: Activity) {
    val intent = Intent(activity, TermsOfUseActivity::class.java)
    // All six ThemeSettings values are null, which the SDK then treats as its defaults.
    intent.putExtra(TermsOfUseActivity.EXTRA_SETTINGS, ThemeSettings(null, null, null, null, null, null))
    // The answer comes back with request code 900, apart from the capture's 100, so the two can't
    // be mixed up.
    activity.startActivityForResult(intent, TERMS_OF_USE_REQUEST)
}
