/*
 * Runs driver's license reader codes through ChipReadErrors and the error types built on its
 * results. It then maps a hand-built read through ResponseMapper and ChipDataUpload into the
 * upload JSON. licenseError wraps a code's result into a driver-license ProcessState, the input
 * that fromErrorInfo and fromResult take.
 */
package app.chip

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import token.CardData2 as LicenseData
import token.NameEntry
import token.RecordSource
import token.SecureKeys

/**
 * The rules behind a driver's license read: which chip result, SDK error and dialog each reader
 * code gives, and how the read is mapped into the upload's text.
 */
@RunWith(RobolectricTestRunner::class)
class ChipReadRulesTest {
    /**
     * The default PinSession is new on each call, so mismatch counts never carry between cases.
     * result.arg0 becomes the error code and arg1 the status.
     */
    private fun licenseError(code: Int, session: PinSession = PinSession()): ProcessState {
        val result = ChipReadErrors.codeToResult(code, session)
        return ProcessState().apply {
            documentKind = DocumentType2.DRIVER_LICENSE
            error = StepError(ChipReadErrors.toErrorCode(result.arg0), result.arg1)
        }
    }

    @Test
    fun readerCodesBecomeTheApplicantsDialog() {
        // Code 0 yields no result.
        assertNull(ChipReadErrors.codeToResult(0, PinSession()))
        // A wrong PIN with attempts left: the restart dialog with the count; none left or locked: the fatal lock.
        val wrongPin = licenseError(13302)
        // 13302 gives CHIP_PIN_LOCKED_NUMBER with status 2, and fromErrorInfo carries that 2 as
        // retryCount.
        assertEquals(ErrorCode2.CHIP_PIN_LOCKED_NUMBER to 2, wrongPin.error.code to wrongPin.error.status)
        assertEquals(ChipErrorType.CHIP_PIN_ERROR_DRIVER_LOCKED to 2, ChipErrorType.fromErrorInfo(wrongPin).let { it to it.retryCount })
        for (locked in listOf(13300, 13400)) {
            // These codes get no dialog type, only the license-lock error kind.
            assertNull(ChipErrorType.fromErrorInfo(licenseError(locked)))
            assertEquals(ErrorKind.IC_CHIP_LOCKED_DRIVER_LICENSE, ErrorKind.fromResult(licenseError(locked)))
        }
        // Badly formed PINs are caught before the card, a lost card connection is a read error.
        assertEquals(ChipErrorType.CHIP_PIN_FORMAT_ERROR, ChipErrorType.fromErrorInfo(licenseError(12007)))
        assertEquals(ChipErrorType.CHIP_READ_ERROR, ChipErrorType.fromErrorInfo(licenseError(13100)))
        // An unknown code falls back to ErrorKind.ERROR.
        assertEquals(ErrorKind.ERROR, ErrorKind.fromResult(licenseError(99999)))
    }

    @Test
    fun countsMismatchesAndMapsServerCodes() {
        // The tenth mismatch in a row (13800) counts as locked.
        val session = PinSession()
        repeat(9) { assertEquals(ChipErrorCode.FAILURE_PIN_UNMATCHED, ChipReadErrors.codeToResult(13800, session).arg0) }
        assertEquals(ChipErrorCode.FAILURE_PIN_UNMATCHED_LOCKED, ChipReadErrors.codeToResult(13800, session).arg0)
        // 15404 maps to an HTTP error with -1 as the second value; 14101 maps to UNEXPECTED.
        assertEquals(ChipErrorCode.FAILURE_HTTP_ERROR to -1, ChipReadErrors.codeToResult(15404, session).let { it.arg0 to it.arg1 })
        assertEquals(ChipErrorCode.UNEXPECTED, ChipReadErrors.codeToResult(14101, session).arg0)
        // The server's IC error codes; an unknown one is no chip error.
        assertEquals(ErrorCode2.CHIP_INVALID_SIGNATURE, ChipReadErrors.responseCodeToError(NfcCardVerifier("5020", 2)))
        assertEquals(ErrorCode2.IC_EXPIRED_DATE, ChipReadErrors.responseCodeToError(NfcCardVerifier("5015", 2)))
        assertNull(ChipReadErrors.responseCodeToError(NfcCardVerifier("4000", 2)))
        // A 401 exception from ApiErrors maps to TOKEN_EXPIRED.
        assertEquals(ErrorCode2.TOKEN_EXPIRED, ChipReadErrors.exceptionToErrorType(ApiErrors.forStatus(401)))
    }

    @Test
    fun theReadIsMappedIntoTheUploadText() {
        // The groups and lists are empty and the history has no changes. The license data has only
        // a name and an address, so the mapping's optional parts stay absent.
        val groups = DataGroupSet(false, HashMap<String, NameEntry>())
        val none = arrayListOf<ByteArray>()
        val history = HistoryRecord(false, none, none, none, none, none, none, none, none, groups, arrayListOf<Boolean>(), none)
        val card = LicenseData(null, "NAME".toByteArray(), null, null, null, null, "ADDR".toByteArray(), null, null, null, null,
            none, null, null, none, groups, false, null)
        val signature = SignatureData(byteArrayOf(1), byteArrayOf(2), byteArrayOf(0x0A, 0x0B), byteArrayOf(1, 2, 3), byteArrayOf(0x30))
        // Distinct byte arrays let each output field be matched to its source.
        val profile = byteArrayOf(0x11, 0x01, 0x41)
        val domicile = byteArrayOf(0x31, 0x01, 0x42)
        val photo = byteArrayOf(0x5F, 0x40, 0x01, 0x43)
        val source = RecordSource(0, "", SecureKeys(byteArrayOf(4), byteArrayOf(5), 0), card, null, groups, history,
            AddendumRecord(false, none, groups), signature, null, profile, domicile, photo)
        // readRecord turns the source into a record, which toRequestData and buildEntriesJson then
        // turn into the JSON string parsed here.
        val record = ResponseMapper(CipherImpl(TiffJp2ImageConverter(ApplicationProvider.getApplicationContext()))).readRecord(source)
        val json = JSONObject(JsonRequestBuilder().buildEntriesJson(ChipDataUpload.toRequestData(record)))
        fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
        // The raw data fields are the input bytes, Base64-encoded without line breaks.
        assertEquals(b64(profile), json.getString("entriesRawData"))
        assertEquals(b64(domicile), json.getString("domicileRawData"))
        assertEquals(b64(photo), json.getString("photoRawData"))
        // signature comes from the fourth SignatureData array.
        assertEquals(b64(byteArrayOf(1, 2, 3)), json.getString("signature"))
        // verifyingParams is Base64 of a JSON object whose ski is the third SignatureData array,
        // Base64-encoded.
        assertEquals(b64(byteArrayOf(0x0A, 0x0B)), JSONObject(String(Base64.decode(json.getString("verifyingParams"), 0))).getString("ski"))
        // No change history: the changed name/address keys are left out.
        assertFalse(json.has("changedName") || json.has("changedAddress"))
    }
}
