/*
 * Runs the chip verification screen for a My Number card against a fake card and the replacement
 * eKYC server. RecordingCardShadow stands in for IsoDep: each transceive logs the command as
 * upper-case hex, then answers from the card function if one is set, else from the answer queue,
 * else fails as a removed card. The test fills the PIN B inputs, presses next until the reading
 * dialog shows, queues the card's answers, delivers a mock tag through onNewIntent and idles until
 * the screen finishes. It then checks the PIN B command, the upload and that every answer was
 * used.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chip.MyNumberBirthday
import app.chip.ApiInfoHolder
import app.chip.TextPair
import app.nfc.pin.CardDataCodec
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberCardView
import jp.co.jaldevik.my.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.server.ReplacementServer
import java.io.IOException
import java.util.ArrayDeque

/** A card on the phone: answers each command (from [card] or [answers] in turn) and keeps the commands. */
@Implements(IsoDep::class)
class RecordingCardShadow : ShadowIsoDep() {
    companion object {
        /**
         * These companion values are shared by every instance and every test. Tests must clear
         * answers and commands and reset card afterwards, or the next test starts with their
         * leftovers.
         */
        val answers = ArrayDeque<ByteArray>()
        val commands = mutableListOf<String>()
        /** A card that works out its answers (else [answers] are used). */
        var card: ((ByteArray) -> ByteArray)? = null
    }

    @Implementation
    public override fun transceive(data: ByteArray): ByteArray {
        // The command is logged before it is answered, so a command that then fails still appears
        // in the list.
        commands += CardDataCodec.bytesToHex(data).uppercase()
        // card takes precedence over the queue. Once the queue is empty, poll() returns null and
        // the IOException follows.
        return card?.invoke(data) ?: answers.poll() ?: throw IOException("card removed")
    }
}

/**
 * The chip verification screen reads a My Number card held to the phone (with PIN B: birthday,
 * expiry year, security code) and sends the card face to the eKYC server's IC endpoint; the screen
 * ends with OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingCardShadow::class])
class ChipMyNumberReadTest {
    private val server = ReplacementServer().start()

    @After
    fun tearDown() {
        server.close()
        // ApiInfoHolder is shared, so its result is cleared to keep this token from reaching later
        // tests.
        ApiInfoHolder.shared().result = null
        ShadowNfcAdapter.reset()
        RecordingCardShadow.answers.clear()
        RecordingCardShadow.commands.clear()
    }

    @Test
    fun readsTheCardFaceAndSendsIt() {
        val token = server.ekyc.newToken()
        // Hands the screen the token the server has just issued, together with the server's base
        // URL.
        ApiInfoHolder.shared().result = TextPair(token, server.baseUrl)
        // Hardware presence, the system feature and an enabled adapter are all set before the
        // screen is built.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 2).putExtra("verification_method", 1)
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        card.nextButton.buttonLayoutView.performClick()
        // Birthday 1985-03-09, expiry year 2030, security code 1234, as the input dialogs hand them on.
        card.inputDataView.setBirthday(MyNumberBirthday(null, 0, 1985, 3, 9, false))
        card.inputDataView.setExpireYear(2030)
        card.inputDataView.setSecurityCode("1234")
        card.inputDataView.refreshDisplay()
        val dialogTag = "document.chip.he.ui.ChipReadingDialogFragment"
        // Makes up to four presses of next, skipped once the reading dialog with this tag is
        // shown. Each round idles the main looper so the press's work runs.
        repeat(4) {
            if (activity.supportFragmentManager.findFragmentByTag(dialogTag) == null) card.nextButton.buttonLayoutView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag(dialogTag) != null)

        // Applet, PIN B, then each face: its TLV header, then the whole element.
        val front = "FF4007DF210431323334"
        val back = "5F4103414243"
        // Queues eleven answers in the order the existing comment gives. front.substring(0, 10) is
        // the first five bytes of the face, sent as the header answer, and every answer ends with
        // the 9000 status.
        RecordingCardShadow.answers.addAll(listOf("9000", "9000", "9000", "9000", front.substring(0, 10) + "9000", "9000", front + "9000",
            "9000", back.substring(0, 10) + "9000", "9000", back + "9000").map { CardDataCodec.hexToBytes(it) })
                val tag = Tag.createMockTag(byteArrayOf(1), intArrayOf(3), arrayOf(Bundle()), 0L)
        activity.onNewIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        // Up to 200 rounds of idling and 50 ms sleeps, about ten seconds in all. Once the screen
        // is finishing, the remaining rounds do nothing.
        repeat(200) {
            if (!activity.isFinishing) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        // PIN B is the birthday (YYMMDD), the expiry year and the security code.
        assertEquals("002000800E" + CardDataCodec.bytesToHex("85030920301234".toByteArray()).uppercase(), RecordingCardShadow.commands[2])
        assertEquals(setOf("/id_doc_photos/my_number_card_ic"), server.ekyc.applicants.getValue(token).icUploads.keys)
        // Every queued answer was consumed by the read.
        assertTrue(RecordingCardShadow.answers.isEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
