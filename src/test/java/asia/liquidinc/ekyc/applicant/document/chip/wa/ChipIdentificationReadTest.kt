package asia.liquidinc.ekyc.applicant.document.chip.wa

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.chip.ResultHolder2
import app.chip.TextPair
import app.nfc.pin.CardDataCodec
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberCardView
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

/** The My Number card on the phone: answers each card command from [answers] in turn. */
@Implements(IsoDep::class)
class MyNumberCardShadow : ShadowIsoDep() {
    companion object {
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
                "/jpki/my_number_card_signature" -> {
                    // Accepted only with the issued challenge and the sealed signature text.
                    val text = String(body, Charsets.ISO_8859_1)
                    val answered = text.contains("name=\"challengeCode\"\r\n\r\n" + java.util.Base64.getEncoder().encodeToString(challenge) + "\r\n")
                    if (answered && text.contains("name=\"text\"") && text.contains("name=\"textHash\"")) 200 to "{\"name\":\"YAMADA TARO\"}"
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
        MyNumberCardShadow.answers.clear()
    }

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
        assertTrue(activity.supportFragmentManager.findFragmentByTag(asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipReadingDialogFragment::class.java.name) != null)

        val content = item("2A83088C9B5508050501", "YAMADA TARO") + item("2A83088C9B5508050503", "1") +
            item("2A83088C9B5508050504", "19800101") + item("2A83088C9B5508050505", "TOKYO") +
            item("2A83088C9B5508050502", "YAMADA TARO") + item("2A83088C9B5508050506", "TOKYO")
        val certificate = "3082" + "%04X".format(content.length / 2) + content
        // Applet, PIN (file + verify), signature (key file + sign), certificate (header, then all of it).
        val answers = listOf("9000", "9000", "9000", "9000", "0102030405069000",
            "9000", certificate.substring(0, 8) + "9000", "9000", certificate + "9000")
        MyNumberCardShadow.answers.addAll(answers.map { CardDataCodec.hexToBytes(it) })
        val tag = Tag.createMockTag(byteArrayOf(1), intArrayOf(3), arrayOf(Bundle()), 0L)
        activity.onNewIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))

        repeat(200) {
            if (!activity.isFinishing) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        assertEquals(listOf("/challenge", "/jpki/my_number_card_signature"), received)
        assertTrue(MyNumberCardShadow.answers.isEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
