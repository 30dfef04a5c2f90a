package asia.liquidinc.ekyc.applicant.document.chip.he

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.chip.ResultHolder2
import app.chip.TextPair
import app.nfc.pin.CardDataCodec
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinEditView
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseView
import com.sun.net.httpserver.HttpServer
import jp.co.jaldevik.my.R
import org.json.JSONObject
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
import java.io.IOException
import java.net.InetSocketAddress
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.ArrayDeque
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The driver's license on the phone: answers each card command from [answers] in turn. */
@Implements(IsoDep::class)
class LicenseCardShadow : ShadowIsoDep() {
    companion object {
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
    private lateinit var server: HttpServer
    private val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val challenge = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val received = mutableListOf<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            val path = exchange.requestURI.path
            if (path != "/client_logs") received += path
            val (status, answer) = when (path) {
                "/challenge" -> {
                    // The one-time AES key comes encrypted with the server key; the challenge goes back under it.
                    val rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
                    val aesKey = rsa.doFinal(java.util.Base64.getDecoder().decode(JSONObject(String(body)).getString("oneTimeKey")))
                    val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
                    val aes = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv)) }
                    201 to JSONObject().put("challenge", java.util.Base64.getEncoder().encodeToString(iv + aes.doFinal(challenge))).toString()
                }
                "/id_doc_photos/drivers_license_ic" -> {
                    // Accepted only with the issued challenge and the sealed card text.
                    val text = String(body, Charsets.ISO_8859_1)
                    val answered = text.contains("name=\"challengeCode\"\r\n\r\n" + java.util.Base64.getEncoder().encodeToString(challenge) + "\r\n")
                    if (answered && text.contains("name=\"text\"") && text.contains("name=\"textHash\"")) 200 to "{\"name\":\"ABCD\"}"
                    else 400 to "{\"error_code\":\"4000\"}"
                }
                else -> 404 to "{}"
            }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val claims = Base64.encodeToString(JSONObject().put("pub", Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)).toString().toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        ResultHolder2.shared().result = TextPair("e30.$claims.sig", "http://127.0.0.1:${server.address.port}")
        ShadowNfcAdapter.setNfcHardwareExists(true)
    }

    @After
    fun tearDown() {
        server.stop(0)
        ResultHolder2.shared().result = null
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
        card.nextButton.buttonLayoutView.performClick()
        card.nextButton.buttonLayoutView.performClick()
        // The applicant is asked to hold the card to the phone.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("document.chip.he.ui.ChipReadingDialogFragment") != null)
        return activity
    }

    /** Holds the card with the given answers to the phone and waits until the read is over. */
    private fun holdCard(activity: ChipVerificationActivity, answers: List<String>, done: () -> Boolean) {
        LicenseCardShadow.answers.addAll(answers.map { CardDataCodec.hexToBytes(it) })
        val tag = Tag.createMockTag(byteArrayOf(1), intArrayOf(3), arrayOf(Bundle()), 0L)
        activity.onNewIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        repeat(200) {
            if (!done()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
    }

    @Test
    fun readsTheLicenseAndSendsIt() {
        val activity = openAtTheCard()
        // Applet and both PINs, then each file of the license (empty ones answer no data).
        val answers = listOf("9000", "9000", "9000") + file("45030102034603040506") + listOf("9000") +
            listOf("9000", "9000") + listOf("9000", "9000") + file("1104414243441704454647481B0130") + file("3102414A") +
            listOf("9000", "9000") + listOf("9000", "9000") + file("B10101B20102B4020A0BB503010203B6023082") +
            listOf("9000") + file("5F400401020304")
        holdCard(activity, answers) { activity.isFinishing }
        assertEquals(listOf("/challenge", "/id_doc_photos/drivers_license_ic"), received)
        assertTrue(LicenseCardShadow.answers.isEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aWrongPinAsksAgainWithTheAttemptsLeft() {
        val activity = openAtTheCard()
        // The card takes PIN 1 wrong with two attempts left (63C2): nothing is sent.
        holdCard(activity, listOf("9000", "63C2")) {
            activity.supportFragmentManager.fragments.any { it is app.chip.ChipRestartDialogFragment }
        }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<app.chip.ChipRestartDialogFragment>().single()
        assertEquals("CHIP_PIN_ERROR_DRIVER_LOCKED", dialog.requireArguments().getString("name"))
        assertEquals(emptyList<String>(), received)
        assertTrue(!activity.isFinishing)
        // Its OK starts the verification again from the first screen.
        dialog.dialog!!.findViewById<View>(R.id.liquid_two_button_dialog_ok_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val card = activity.findViewById<ChipDriverLicenseView>(R.id.liquid_chip_driver_license_view)!!
        assertEquals(View.VISIBLE, card.explanationFirstView.visibility)
        assertEquals(View.GONE, card.readGuidelineView.visibility)
    }
}
