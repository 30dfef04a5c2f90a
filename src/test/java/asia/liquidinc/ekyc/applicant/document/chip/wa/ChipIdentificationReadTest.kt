/*
 * Reads a My Number card end to end against a local replacement eKYC server. MyNumberCardShadow
 * answers each card command from a static queue. The test walks the screen to the reading dialog,
 * then builds a certificate answer from text items so that reading its basic info is exercised. It
 * queues the answers in command order, delivers an NFC tag intent, and pumps the main looper until
 * the activity finishes. It then checks that the server recorded the signature upload, that every
 * answer was used, and that the result is OK.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chip.ApiInfoHolder
import app.chip.TextPair
import app.nfc.pin.CardDataCodec
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberCardView
import jp.co.jaldevik.my.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The My Number card on the phone: answers each card command from [answers] in turn. */
@Implements(IsoDep::class)
class MyNumberCardShadow : ShadowIsoDep() {
    companion object {
        /**
         * Static, so it is shared by every IsoDep shadow; tearDown clears it so leftover answers
         * never reach another test.
         */
        val answers = ArrayDeque<ByteArray>()
    }

    @Implementation
    public override fun transceive(data: ByteArray): ByteArray = answers.poll() ?: throw IOException("card removed")
}

/**
 * The chip identification screen reads the My Number card held to the phone with the signing PIN:
 * the card signs, its certificate's basic info is read, the signature is sent to the eKYC server
 * after the challenge, and the screen ends with OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MyNumberCardShadow::class])
class ChipIdentificationReadTest {
    private val server = ReplacementServer().start()
    private val token = server.ekyc.newToken()

    @Before
    fun setUp() {
        ApiInfoHolder.shared().result = TextPair(token, server.baseUrl)
        ShadowNfcAdapter.setNfcHardwareExists(true)
    }

    @After
    fun tearDown() {
        server.close()
        ApiInfoHolder.shared().result = null
        ShadowNfcAdapter.reset()
        MyNumberCardShadow.answers.clear()
    }

    /**
     * Formats a number as two uppercase hex digits, e.g. 11 gives "0B".
     */
    private fun hex(length: Int) = "%02X".format(length)

    /** A certificate's other name: the OID of the item, then its text. */
    private fun item(oid: String, value: String): String {
        val text = CardDataCodec.bytesToHex(value.toByteArray())
        return "060A" + oid + "A0" + hex(value.length + 2) + "0C" + hex(value.length) + text
    }

    @Test
    fun readsTheCardAndSendsItsSignature() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipIdentificationActivity::class.java).putExtra("liquid_document_type", 2)
        val activity = Robolectric.buildActivity(ChipIdentificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipMyNumberCardView>(R.id.liquid_chip_my_number_card_view)!!
        card.nextButton.buttonLayoutView.performClick()
        card.inputDataView.pinInputField.setText("ABC123")
        card.nextButton.buttonLayoutView.performClick()
        card.nextButton.buttonLayoutView.performClick()
        // The applicant is asked to hold the card to the phone.
        shadowOf(Looper.getMainLooper()).idle()
        // The reading dialog is looked up under its class name, which serves as its tag in this
        // flow.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipReadingDialogFragment::class.java.name) != null)

        val content = item("2A83088C9B5508050501", "YAMADA TARO") + item("2A83088C9B5508050503", "1") +
            item("2A83088C9B5508050504", "19800101") + item("2A83088C9B5508050505", "TOKYO") +
            item("2A83088C9B5508050502", "YAMADA TARO") + item("2A83088C9B5508050506", "TOKYO")
        // Two hex digits make one byte, so content.length / 2 is the content's byte count, written
        // as four hex digits after the header.
        val certificate = "3082" + "%04X".format(content.length / 2) + content
        // Applet, PIN (file + verify), signature (key file + sign), certificate (header, then all of it).
        val answers = listOf("9000", "9000", "9000", "9000", "0102030405069000",
            "9000", certificate.substring(0, 8) + "9000", "9000", certificate + "9000")
        MyNumberCardShadow.answers.addAll(answers.map { CardDataCodec.hexToBytes(it) })
        val tag = Tag.createMockTag(byteArrayOf(1), intArrayOf(3), arrayOf(Bundle()), 0L)
        activity.onNewIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))

        // At most 200 rounds of idle plus 50 ms sleep, about 10 s; once the activity is finishing,
        // the remaining rounds do nothing.
        repeat(200) {
            if (!activity.isFinishing) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        // The server took the signature: the challenge answered, the sealed text opened and matching its hash.
        assertEquals(setOf("/jpki/my_number_card_signature"), server.ekyc.applicants.getValue(token).icUploads.keys)
        // An empty queue means the reader sent exactly as many commands as there were answers.
        assertTrue(MyNumberCardShadow.answers.isEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
