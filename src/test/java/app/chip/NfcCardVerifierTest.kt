/*
 * Checks NfcCardVerifier.verifyCard's result codes and messages for bad input before any card is
 * touched, its failure when the intent carries no tag, postRequest's 16999 failure, and how
 * CardChannel turns the card's status words into item counts. The input and intent tests go
 * through read, which reduces each result to a code and message pair. The channel test feeds a
 * queue of raw answers to a shadowed IsoDep, so every select, verify and read takes the next
 * answer in order.
 */
package app.chip

import android.content.Intent
import app.nfc.pin.CardDataCodec
import app.nfc.pin.ErrorTable
import app.nfc.pin.FileIds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowIsoDep
import java.util.ArrayDeque

/**
 * The driver's license read result: the codes and messages it gives before the card is touched
 * (intent, both PINs, timeouts), the codes of the card's answers, when no card answers, and when
 * the signature server can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class NfcCardVerifierTest {
    /**
     * Every timeout defaults to 1000 so a test can zero just one of them. The values are passed in
     * verifyCard's own order: intent, timeout, connect, read timeout, pin1, pin2.
     */
    private fun read(intent: Intent?, pin1: String?, pin2: String?, timeout: Int = 1000, connect: Int = 1000, readTimeout: Int = 1000) =
        NfcCardVerifier().verifyCard(intent, timeout, connect, readTimeout, pin1, pin2).let { it.resultCode to it.message }

    @Test
    fun checksTheInputBeforeTheCard() {
        val tag = Intent("android.nfc.action.TECH_DISCOVERED")
        assertEquals(12001 to "インテントが設定されていません", read(null, "1234", "5678"))
        assertEquals(12002 to "暗証番号1 が入力されていません", read(tag, "", "5678"))
        assertEquals(12007 to "暗証番号1 の桁数が不正です", read(tag, "123", "5678"))
        assertEquals(12008 to "暗証番号2 に使用できない文字が含まれています", read(tag, "1234", "56a8"))
        // A zero overall timeout gives 12004, a zero connect timeout 14003 and a zero read timeout
        // 14004. Each call passes valid PINs, so the zeroed value is the only thing that differs
        // from a good call.
        assertEquals(12004, read(tag, "1234", "5678", timeout = 0).first)
        assertEquals(14003, read(tag, "1234", "5678", connect = 0).first)
        assertEquals(14004, read(tag, "1234", "5678", readTimeout = 0).first)
    }

    @Test
    fun anIntentWithoutACardIsUnexpected() {
        // The intent has the right action but no tag, so the PIN checks pass. The failure is
        // reported as 99999, with the exception's class name in the message.
        val (code, message) = read(Intent("android.nfc.action.TECH_DISCOVERED"), "1234", "5678")
        assertEquals(99999, code)
        assertEquals("予期しないエラーが発生しました : java.lang.NullPointerException", message)
    }

    @Test
    fun anUnreachableSignatureServerFails() {
        // The server is reached over HTTPS only; any other connection fails as 16999.
        val result = NfcCardVerifier.postRequest("http://127.0.0.1:9/signature/verification", 1000, 1000, "{}")
        assertEquals(16999, result.resultCode)
        assertEquals("署名検証サーバーとの通信に失敗しました", result.message)
        assertNull(result.body)
    }

    @Test
    fun theCardsAnswersBecomeResultCodes() {
        val isoDep = ShadowIsoDep.newInstance()
        // Six answers in the order they are used: select OK, 63C2 for the PIN1 verify, 6983 for
        // the PIN2 verify, OK for the select before reading, the read's data ending in 9000, and
        // 6A82 for the last select.
        val answers = listOf("9000", "63C2", "6983", "9000", "0102039000", "6A82").map { CardDataCodec.hexToBytes(it) }
        Shadow.extract<ShadowIsoDep>(isoDep).setTransceiveResponseQueue(ArrayDeque(answers))
        val channel = CardChannel(isoDep)
        // A 9000 answer gives itemCount 0, the success code.
        assertEquals(0, channel.select(FileIds.MAIN_APPLET).itemCount)
        // A wrong PIN (63Cx) gives 13300 + the attempts left and can be entered again; a locked one (6983) can't.
        val wrongPin = channel.verifyData(FileIds.PIN1_FILE, "1234")
        assertEquals(13302 to true, wrongPin.itemCount to ErrorTable.isRetryable(wrongPin.itemCount))
        assertEquals(13400 to false, channel.verifyData(FileIds.PIN2_FILE, "5678").itemCount.let { it to ErrorTable.isRetryable(it) })
        // Reading selects the file first; the data comes without its status word.
        assertArrayEquals(byteArrayOf(1, 2, 3), channel.readBinary(FileIds.CARD_INFO_FILE, 3).response as ByteArray)
        // The 6A82 answer is reported as 13999.
        assertEquals(13999, channel.select(FileIds.DATA_APPLET).itemCount)
    }
}
