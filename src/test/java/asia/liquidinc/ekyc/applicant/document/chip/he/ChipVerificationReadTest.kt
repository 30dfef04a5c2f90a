/*
 * Runs the driver's license read end to end against a local replacement eKYC server. The card is
 * replaced by LicenseCardShadow, which answers each transceive from a static queue. openAtTheCard
 * walks the screen to the reading dialog. holdCard then queues the card's answers, delivers an NFC
 * tag intent and pumps the main looper until the caller's condition holds. Tests vary what the
 * server knows or what the card answers, and check the applicant record on the server, the emptied
 * answer queue, and the dialog or result the activity ends with.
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
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.chip.ApiInfoHolder
import app.chip.TextPair
import app.nfc.pin.CardDataCodec
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinEditView
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseView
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

/** The driver's license on the phone: answers each card command from [answers] in turn. */
@Implements(IsoDep::class)
class LicenseCardShadow : ShadowIsoDep() {
    companion object {
        /**
         * Static, so every IsoDep shadow the reader creates draws from the same queue; tests fill
         * it before the tag arrives and tearDown empties it.
         */
        val answers = ArrayDeque<ByteArray>()
    }

    @Implementation
    public override fun transceive(data: ByteArray): ByteArray = answers.poll() ?: throw IOException("card removed")
}

/**
 * The chip verification screen reads a driver's license held to the phone (after the two PINs)
 * and sends it to the eKYC server: the challenge is answered with the one-time key, the sealed
 * card data goes to the IC endpoint, and the screen ends with OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LicenseCardShadow::class])
class ChipVerificationReadTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server and registers
     * its own token.
     */
    private val server = ReplacementServer().start()
    private val token = server.ekyc.newToken()
    /**
     * Looked up on each access; getValue throws if the token has been removed, so it is not read
     * in the expired-token test.
     */
    private val applicant get() = server.ekyc.applicants.getValue(token)

    @Before
    fun setUp() {
        // Points the API info at this server with its token; the read fails without it.
        ApiInfoHolder.shared().result = TextPair(token, server.baseUrl)
        ShadowNfcAdapter.setNfcHardwareExists(true)
    }

    @After
    fun tearDown() {
        // Closing the server first ends this test's requests before the shared state is reset.
        server.close()
        ApiInfoHolder.shared().result = null
        ShadowNfcAdapter.reset()
        LicenseCardShadow.answers.clear()
    }

    private fun enterPin(activity: ChipVerificationActivity, row: View, pin: String) {
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("document.chip.he.ui.InputAuthInfoDialogFragment")!! as DialogFragment
        dialog.requireDialog().findViewById<ChipDriverLicenseInputPinEditView>(R.id.chip_dialog_input_pin)!!.setInputFieldText(pin)
        dialog.requireDialog().findViewById<View>(R.id.dialog_input_auth_info_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** One file: selected, its content, then no more data. */
    private fun file(content: String) = listOf("9000", content + "9000", "9000")

    /** Opens the screen and walks it to the card: guideline, both PINs, the reading guideline. */
    private fun openAtTheCard(): ChipVerificationActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 1).putExtra("verification_method", 1)
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipDriverLicenseView>(R.id.liquid_chip_driver_license_view)!!
        card.nextButton.buttonLayoutView.performClick()
        enterPin(activity, activity.findViewById<View>(R.id.chip_driver_license_pin1_layout)!!, "1234")
        enterPin(activity, activity.findViewById<View>(R.id.chip_driver_license_pin2_layout)!!, "5678")
        // From the PIN input, next shows the reading guideline; the second next starts reading and
        // shows the reading dialog.
        card.nextButton.buttonLayoutView.performClick()
        card.nextButton.buttonLayoutView.performClick()
        // The applicant is asked to hold the card to the phone.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("document.chip.he.ui.ChipReadingDialogFragment") != null)
        return activity
    }

    /** Holds the card with the given answers to the phone and waits until the read is over. */
    private fun holdCard(activity: ChipVerificationActivity, answers: List<String>, done: () -> Boolean) {
        // Answers are queued as bytes before the tag arrives, so the first command already finds
        // its answer.
        LicenseCardShadow.answers.addAll(answers.map { CardDataCodec.hexToBytes(it) })
        // A mock tag with a one-byte id, one technology and empty extras, enough for the activity
        // to open an IsoDep on it.
        val tag = Tag.createMockTag(byteArrayOf(1), intArrayOf(3), arrayOf(Bundle()), 0L)
        // The tag reaches the activity as foreground dispatch would deliver it, through
        // onNewIntent with the tech-discovered action.
        activity.onNewIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        // At most 200 rounds of idle plus 50 ms sleep, about 10 s. Once done() holds, the
        // remaining rounds do nothing, and the asserts after the call report a timeout.
        repeat(200) {
            if (!done()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
    }

    /** Applet and both PINs, then each file of the license (empty ones answer no data). */
    private val license = listOf("9000", "9000", "9000") + file("45030102034603040506") + listOf("9000") +
        listOf("9000", "9000") + listOf("9000", "9000") + file("1104414243441704454647481B0130") + file("3102414A") +
        listOf("9000", "9000") + listOf("9000", "9000") + file("B10101B20102B4020A0BB503010203B6023082") +
        listOf("9000") + file("5F400401020304")

    @Test
    fun readsTheLicenseAndSendsIt() {
        val activity = openAtTheCard()
        holdCard(activity, license) { activity.isFinishing }
        // The server took the upload: the challenge answered, the sealed card text opened and matching its hash.
        assertEquals(setOf("/id_doc_photos/drivers_license_ic"), applicant.icUploads.keys)
        // An empty queue means the reader sent exactly as many commands as there were answers.
        assertTrue(LicenseCardShadow.answers.isEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aTokenTheServerNoLongerKnowsEndsWithTheTokenExpiredDialog() {
        val activity = openAtTheCard()
        // The token is dropped after the screen is open, so only the server calls made during the
        // read see it as unknown.
        server.ekyc.applicants.remove(token)
        val fatalTag = "document.chip.common.ui.ChipFatalDialogFragment"
        holdCard(activity, license) { activity.supportFragmentManager.findFragmentByTag(fatalTag) != null }
        // The fatal dialog is found by its tag and names its error in the "name" argument.
        val dialog = activity.supportFragmentManager.findFragmentByTag(fatalTag)!!
        assertEquals("TOKEN_EXPIRED", dialog.requireArguments().getString("name"))
        // The activity stays open behind the dialog rather than finishing.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aWrongPinAsksAgainWithTheAttemptsLeft() {
        val activity = openAtTheCard()
        // The card takes PIN 1 wrong with two attempts left (63C2): nothing is sent.
        holdCard(activity, listOf("9000", "63C2")) {
            activity.supportFragmentManager.fragments.any { it is app.chip.ChipRestartDialogFragment }
        }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.chip.ChipRestartDialogFragment>().single()
        // This PIN answer is reported under the name CHIP_PIN_ERROR_DRIVER_LOCKED.
        assertEquals("CHIP_PIN_ERROR_DRIVER_LOCKED", dialog.requireArguments().getString("name"))
        // No challenge was requested, so the server was never reached.
        assertEquals(null, applicant.challenge)
        assertTrue(applicant.icUploads.isEmpty())
        assertTrue(!activity.isFinishing)
        // Its OK starts the verification again from the first screen.
        dialog.dialog!!.findViewById<View>(R.id.liquid_two_button_dialog_ok_button)!!.performClick()
        // Idling lets the restart replace the screen state before the views are checked.
        shadowOf(Looper.getMainLooper()).idle()
        val card = activity.findViewById<ChipDriverLicenseView>(R.id.liquid_chip_driver_license_view)!!
        assertEquals(View.VISIBLE, card.explanationFirstView.visibility)
        assertEquals(View.GONE, card.readGuidelineView.visibility)
    }
}
