/*
 * Exercises CardDataCodec's static helpers directly: decoding JIS text fields, stripping framing
 * and the status suffix, finding tokens, wrapping TLV records and checking PINs by card type and
 * utility. field puts the hex body between a 15-byte zero header and a 10-byte zero trailer, the
 * layout the decoding and stripping calls take apart.
 */
package app.nfc.pin

import app.chip.PinType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rules the chip read result rests on: the card's text fields (15-byte header, JIS codes,
 * 10-byte trailer), the TLV records sent with it, and the PIN checks before a card is read.
 */
class CardDataCodecTest {
    private fun field(hex: String) = CardDataCodec.hexToBytes("00".repeat(15) + hex + "00".repeat(10))

    @Test
    fun decodesTheCardTextFields() {
        // 3021 is a plain JIS kanji, 2D21 an NEC special character that EUC-JP does not cover.
        val texts = CardDataCodec.decodeList(listOf(field("30213022"), field("2D21"), ByteArray(0), null, field("3021")), 15, 0)
        assertEquals(listOf("亜唖", "①", ""), texts)
        // An odd length drops the last byte and marks it at the end.
        assertEquals("亜\uFFFD", CardDataCodec.decodeEucJpRange(CardDataCodec.hexToBytes("302130"), 0, 3))
        // A 40-byte field less the 15-byte header and the 10-byte trailer leaves 15 bytes.
        assertEquals(15, CardDataCodec.stripFramingList(listOf(ByteArray(40)))[0].size)
        // The last four hex digits, the status word 9000, are dropped.
        assertEquals("0102", CardDataCodec.stripStatusSuffix("01029000"))
    }

    @Test
    fun findsNoExternalCharacterInAFieldOfOddLength() {
        // The last block has two digits only: it is no token, and the read goes on.
        assertNull(CardDataCodec.findKnownTokenIndices(CardDataCodec.hexToBytes("302130")))
    }

    @Test
    fun wrapsTlvRecordsInShortAndLongForm() {
        // Short form: the tag 5F20, the length 03, then the three body bytes.
        assertEquals("5F2003010203", CardDataCodec.bytesToHex(CardDataCodec.wrapTlv("5F20", byteArrayOf(1, 2, 3))))
        // 200 bytes need the long form: 82 followed by the two-byte length 00C8, which is 200.
        assertEquals("5F208200C8", CardDataCodec.bytesToHex(CardDataCodec.wrapTlv("5F20", ByteArray(200))).substring(0, 10))
        // Fixed size: the body is cut to maxLength, then the record is zero-padded to the target.
        assertArrayEquals(CardDataCodec.hexToBytes("C1020102000000"), CardDataCodec.wrapTlvFixed("C1", byteArrayOf(1, 2, 3), 2, 7))
    }

    @Test
    fun checksPinsByCardType() {
        // Card type 1: 6 to 16 letters or digits; card type 5: 12 digits.
        assertEquals(12002, CardDataCodec.verifyPin(1, 1, 1, "", null, HashMap<Any, Any>()))
        // abc12 has five characters, one short of six, so the length check gives 12007.
        assertEquals(12007, CardDataCodec.verifyPin(1, 1, 1, "abc12", null, HashMap<Any, Any>()))
        // The hyphen is neither a letter nor a digit, so it gives 12008.
        assertEquals(12008, CardDataCodec.verifyPin(1, 1, 1, "abc-123", null, HashMap<Any, Any>()))
        assertEquals(0, CardDataCodec.verifyPin(1, 1, 1, "abc123", null, HashMap<Any, Any>()))
        // Card type 5 takes digits only, so the trailing letter fails.
        assertEquals(12008, CardDataCodec.verifyPin(5, 1, 1, "12345678901a", null, HashMap<Any, Any>()))
        // Utility 2 checks the held PIN: the driver's license (card type 10) takes its 4-digit PIN1.
        val pins = hashMapOf<Any, Any>(PinType.DRIVERLICENSE_PIN1 to "1234", PinType.DRIVERLICENSE_PIN2 to "12")
        // With utility 2 the PIN argument is null and the PIN is taken from the map; the 4-digit
        // 1234 passes.
        assertEquals(0, CardDataCodec.verifyPin(10, 2, 1, null, null, pins))
        // The stored PIN2 is 12, only two digits, so its length fails.
        assertEquals(12007, CardDataCodec.verifyPin(10, 2, 2, null, null, pins))
        // An unknown card type fails the lookup.
        assertEquals(99999, CardDataCodec.verifyPin(12, 1, 1, "abc123", null, HashMap<Any, Any>()))
    }
}
