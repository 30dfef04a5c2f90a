/*
 * Reads a residence card on the chip verification screen, against the fully simulated
 * ResidenceCard and the replacement eKYC server. ResidenceCard answers each command from its hex
 * form. It hands out a random challenge, checks the terminal's authentication data under keys from
 * the card number and derives a session key. It then checks the number sent under that key and
 * serves its files, sealed for the first applet and plain for the others. The tests install its
 * answer function as RecordingCardShadow.card, enter a number through read and wait for either the
 * capture fragment or the restart dialog.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.chip.ChipRestartDialogFragment
import app.chip.ApiInfoHolder
import app.chip.TextPair
import app.nfc.pin.CardDataCodec
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipResidenceCardView
import app.chip.DocumentVerificationFragment2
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
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.server.ReplacementServer
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A residence card (number AB12345678CD) as its public access procedure describes it: mutual
 * authentication under keys from the number, the number verified under the session key, DF1 read in
 * secure messaging, DF2 and DF3 in plain.
 */
class ResidenceCard(number: String) {
    /**
     * The SHA-1 of the number's bytes, cut to 16 bytes. It serves both as the two-part 3DES key
     * and, split into halves, as the two MAC keys.
     */
    private val key = MessageDigest.getInstance("SHA-1").digest(number.toByteArray()).copyOf(16)
    /**
     * The card's challenge; it stays fixed for this card's lifetime and comes back again inside
     * the authentication answer.
     */
    private val random = ByteArray(8).also { SecureRandom().nextBytes(it) }
    /**
     * Null until a mutual authentication succeeds. The file reads require it, and the number check
     * dereferences it with !!.
     */
    private var sessionKey: ByteArray? = null
    /**
     * Starts at 0; each select sets it from a digit of the command.
     */
    private var applet = 0

    /**
     * Two-key 3DES: the 16-byte key plus its first 8 bytes forms the 24-byte key. It runs CBC with
     * a zero IV and no padding, so the data must be a multiple of 8 bytes.
     */
    private fun des3(key: ByteArray, data: ByteArray, mode: Int) = Cipher.getInstance("DESede/CBC/NoPadding")
        .apply { init(mode, SecretKeySpec(key + key.copyOf(8), "DESede"), IvParameterSpec(ByteArray(8))) }.doFinal(data)

    /**
     * Appends 0x80, then zeros up to the next multiple of 8, so at least one byte is always added:
     * 32 bytes become 40, and 6 bytes become 8.
     */
    private fun pad(data: ByteArray) = data.copyOf((data.size / 8 + 1) * 8).also { it[data.size] = 0x80.toByte() }

    /**
     * Runs DES-CBC over the padded data with the key's first half. The last block is then
     * decrypted with the second half and encrypted again with the first, giving an 8-byte MAC.
     */
    private fun mac(data: ByteArray): ByteArray {
        val chained = Cipher.getInstance("DES/CBC/NoPadding")
            .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.copyOf(8), "DES"), IvParameterSpec(ByteArray(8))) }.doFinal(pad(data))
        val ecb = Cipher.getInstance("DES/ECB/NoPadding")
        ecb.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.copyOfRange(8, 16), "DES"))
        val last = ecb.doFinal(chained.copyOfRange(chained.size - 8, chained.size))
        ecb.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.copyOf(8), "DES"))
        return ecb.doFinal(last)
    }

    private fun hex(text: String) = CardDataCodec.hexToBytes(text)
    private val ok = hex("9000")

    /** The card face (D0) and photo (D1), the back (D2 update, D3/D4 permissions), the signature (DA, DB). */
    private val files = mapOf(
        "1:81" to hex("D00449492A00"), "1:82" to hex("D1040000000C"),
        "2:81" to hex("D200"), "2:82" to hex("D303313233"), "2:83" to hex("D403414243"),
        "3:81" to hex("DA03010203DB023082"))

    /**
     * Compares the command's upper-case hex against each case in order. Anything unmatched, or a
     * read whose applet or session conditions fail, gets 6A82.
     */
    fun answer(command: ByteArray): ByteArray {
        val text = CardDataCodec.bytesToHex(command).uppercase()
        return when {
            text == "00A40000" -> ok
            // A read of file 82 before any applet is chosen returns the card type record followed
            // by the ok status.
            text.startsWith("00B082") && applet == 0 -> hex("C101") + "1".toByteArray() + ok
            // The challenge request gets the 8 random bytes, then the ok status.
            text == "0084000008" -> random + ok
            text.startsWith("00820000") -> {
                // Bytes 5 to 44 of the command: 32 bytes of ciphertext, followed by their 8-byte
                // MAC.
                val data = command.copyOfRange(5, 45)
                // A MAC that does not match under this card's key ends the exchange with 6300 and
                // leaves sessionKey null. Every later read then falls to 6A82.
                if (!mac(data.copyOf(32)).contentEquals(data.copyOfRange(32, 40))) return hex("6300")
                val plain = des3(key, data.copyOf(32), Cipher.DECRYPT_MODE)
                val cardKey = ByteArray(16).also { SecureRandom().nextBytes(it) }
                // Bytes 16 to 31 of the plaintext are XORed with the card's own 16 random bytes.
                // Bytes 16 to 18 of the 20-byte seed stay zero, and byte 19 is set to 1.
                val seed = ByteArray(20).also { s -> for (i in 0 until 16) s[i] = (plain[16 + i].toInt() xor cardKey[i].toInt()).toByte(); s[19] = 1 }
                // The session key is the first 16 bytes of the seed's SHA-1.
                sessionKey = MessageDigest.getInstance("SHA-1").digest(seed).copyOf(16)
                // 8 + 8 + 16 = 32 bytes: the card's challenge, the plaintext's first 8 bytes and
                // the card's key part. They are encrypted under the number key and followed by
                // their MAC.
                val answer = des3(key, random + plain.copyOf(8) + cardKey, Cipher.ENCRYPT_MODE)
                answer + mac(answer) + ok
            }
            text.startsWith("0820008613861101") -> {
                // Decrypts bytes 8 to 23 under the session key; the first 12 decrypted bytes are
                // compared with the fixed text AB12345678CD, and any other text answers 63C9.
                val number = des3(sessionKey!!, command.copyOfRange(8, 24), Cipher.DECRYPT_MODE)
                if (String(number.copyOf(12)) == "AB12345678CD") ok else hex("63C9")
            }
            // The 21 matched characters are followed by one digit, and applet becomes that digit
            // minus 1. For example, a 2 in that position selects applet 1, whose files are read
            // sealed.
            text.startsWith("00A4040C10D392F0004F0") -> { applet = text.substring(21, 22).toInt() - 1; ok }
            text.startsWith("08B0") && applet == 1 && sessionKey != null -> {
                // Characters 4 and 5 of the command name the file, so 08B081 reads "1:81". Its 6
                // bytes pad to 8 and encrypt to 8, so the length byte becomes 9, counting the
                // leading 1.
                val sealed = des3(sessionKey!!, pad(files.getValue("1:" + text.substring(4, 6))), Cipher.ENCRYPT_MODE)
                byteArrayOf(0x86.toByte(), (sealed.size + 1).toByte(), 1) + sealed + hex("99029000") + ok
            }
            // Plain reads use the selected applet as the key prefix: 00B083 under applet 2 reads
            // "2:83". getValue throws for a file not in the map.
            text.startsWith("00B0") && applet >= 2 && sessionKey != null -> files.getValue("$applet:" + text.substring(4, 6)) + ok
            else -> hex("6A82")
        }
    }
}

/**
 * The chip verification screen reads a residence card held to the phone with its number and sends
 * it to the eKYC server's IC endpoint; the capture step follows. A number the card does not take asks
 * for it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingCardShadow::class])
class ChipResidenceCardReadTest {
    private val server = ReplacementServer().start()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and token.
     */
    private val token = server.ekyc.newToken()
    /**
     * Looked up on every use, so it reflects the server's record as it stands after the read.
     */
    private val applicant get() = server.ekyc.applicants.getValue(token)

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
        // card is cleared here, or the shadow would keep answering from this card in later tests.
        RecordingCardShadow.card = null
        RecordingCardShadow.commands.clear()
    }

    /** Opens the screen, enters the number and holds the card to the phone until [done]. */
    private fun read(number: Triple<String, String, String>, done: (ChipVerificationActivity) -> Boolean): ChipVerificationActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val intent = Intent(context, ChipVerificationActivity::class.java)
            .putExtra("liquid_document_type", 3).putExtra("verification_method", 1)
        val activity = Robolectric.buildActivity(ChipVerificationActivity::class.java, intent).setup().get()
        val card = activity.findViewById<ChipResidenceCardView>(R.id.liquid_chip_residence_card_view)!!
        card.nextButton.buttonLayoutView.performClick()
        // The number through its input dialog: prefix, number and suffix, one field a press.
        card.inputDataView.findViewById<View>(R.id.chip_residence_card_input_layout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.supportFragmentManager.findFragmentByTag("document.chip.he.ui.InputAuthInfoDialogFragment")!! as DialogFragment
        for ((field, text) in listOf(R.id.chip_dialog_input_prefix to number.first, R.id.chip_dialog_input_number to number.second,
                R.id.chip_dialog_input_suffix to number.third)) {
            input.requireDialog().findViewById<EditText>(field)!!.setText(text)
            input.requireDialog().findViewById<View>(R.id.dialog_input_auth_info_next)!!.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The three parts must join into the full number: AB + 12345678 + CD gives AB12345678CD.
        assertEquals(number.toList().joinToString(""), card.inputDataView.getResidenceCardInputPin())
        val dialogTag = "document.chip.he.ui.ChipReadingDialogFragment"
        repeat(4) {
            if (activity.supportFragmentManager.findFragmentByTag(dialogTag) == null) card.nextButton.buttonLayoutView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag(dialogTag) != null)
        // A new card for every read, always built with AB12345678CD, so between the tests only the
        // entered number differs.
        RecordingCardShadow.card = ResidenceCard("AB12345678CD")::answer
        val tag = Tag.createMockTag(byteArrayOf(1), intArrayOf(3), arrayOf(Bundle()), 0L)
        activity.onNewIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        // Idles up to 200 rounds of 50 ms until done holds; later rounds only recheck done, so
        // read returns only after all 200 rounds.
        repeat(200) {
            if (!done(activity)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        return activity
    }

    @Test
    fun readsTheCardAndSendsItThenTheCaptureFollows() {
        // Here the read counts as done once the capture fragment appears.
        val activity = read(Triple("AB", "12345678", "CD")) { a -> a.supportFragmentManager.fragments.any { it is DocumentVerificationFragment2 } }
        assertEquals(setOf("/id_doc_photos/residence_card_ic"), applicant.icUploads.keys)
        // The card type, both faces (secure messaging), the back's three fields and the signature were read.
        assertEquals(listOf("00B082", "08B081", "08B082", "00B081", "00B082", "00B083", "00B081"),
            RecordingCardShadow.commands.filter { it.startsWith("08B0") || it.startsWith("00B0") }.map { it.substring(0, 6) })
        assertTrue(activity.supportFragmentManager.fragments.any { it is DocumentVerificationFragment2 })
    }

    @Test
    fun aNumberTheCardDoesNotTakeAsksForItAgain() {
        // The last part is CE instead of CD, so the entered number differs from the card's.
        val activity = read(Triple("AB", "12345678", "CE")) { a -> a.supportFragmentManager.fragments.any { it is ChipRestartDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChipRestartDialogFragment>().single()
        // The restart dialog names the residence card PIN error in its arguments.
        assertEquals("CHIP_PIN_ERROR_RESIDENCE", dialog.requireArguments().getString("name"))
        // Neither a challenge nor an IC upload reached the server, and the screen stays open for
        // another try.
        assertEquals(null, applicant.challenge)
        assertTrue(applicant.icUploads.isEmpty())
        assertTrue(!activity.isFinishing)
    }
}
