/*
 * Converts card data between bytes, hex text and strings and checks PINs. TLV builders put a tag
 * and a length before each body, using one length byte or 0x82 plus two bytes. Marker helpers
 * either scan uppercase hex text in 4-character groups (byte pairs) or search plain text to cut or
 * extract segments. Decoders turn byte pairs into text through EucJpLookup.table, falling back to
 * EUC-JP. verifyPin, isValidPinLength and isInvalidPinFormat pick their case numbers from the
 * PinSwitchMaps tables through EnumOrdinalMapper.ordinalOf; every member is static and no state is
 * kept between calls.
 */
package app.nfc.pin;

import android.util.Base64;

import app.chip.EnumOrdinalMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.chip.PinType;
import app.nfc.pin.ColorScheme;
import app.chip.EucJpLookup;

/**
 * Stateless byte/text helpers for card data: TLV builders, marker-based
 * extractors, hex conversions, byte-slice pickers, PIN checks and EUC-JP
 * decoding.
 */
public final class CardDataCodec {

    /**
     * Builds the JSON array text ["currentTime","cardTime"] by plain concatenation, so both values
     * go in verbatim between the quotes. It then Base64-encodes the default-charset bytes without
     * line breaks; for "a" and "b" the encoded text is that of ["a","b"].
     */
    public static String encodeJsonPair(String currentTime, String cardTime) {
        String two_br = "[";
        String two_br0 = "\"";
        String two_br1 = "\",\"";
        String two_br2 = "\"]";

        String return_value = two_br + two_br0 + currentTime + two_br1 + cardTime + two_br2;

        return Base64.encodeToString(return_value.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Writes one TLV for each entry of byteTagPrefixList, in that order, taking the body from
     * tagMap and the length form from longLengthList at the same index. longLengthList must be at
     * least as long as the tag list, and a tag missing from the map leaves content null, which
     * fails at content.length.
     */
    public static byte[] wrapTlvMapWithLongLength(HashMap<String, byte[]> tagMap, String[] byteTagPrefixList, boolean[] longLengthList) throws IOException {
        ByteArrayOutputStream result_buffer = new ByteArrayOutputStream();
        for (int i = 0; i < byteTagPrefixList.length; i++) {
            String tag = byteTagPrefixList[i];
            byte[] content = tagMap.get(byteTagPrefixList[i]);
            boolean longLength = longLengthList[i];

            byte[] byte_tag = hexToBytes(tag);
            // 長さを2バイトで表す場合は0x82を前置する
            byte[] id = {(byte) 0x82};
            int size = content.length;
            String hex_size = Integer.toHexString(size);
            ByteBuffer buf;

            // The long form writes 0x82 and then the length as 4 hex digits, i.e. two bytes, so a
            // 300-byte body gets 82 01 2C; the short form writes one byte, so a 20-byte body gets
            // 14.
            if (longLength) {
                byte[] byte_size = hexToBytes(padLeftZeros(hex_size, 4));
                buf = ByteBuffer.allocate(byte_tag.length + id.length + byte_size.length + size);
                buf.put(byte_tag);
                buf.put(id);
                buf.put(byte_size);
            } else {
                byte[] byte_size = hexToBytes(padLeftZeros(hex_size, 2));
                buf = ByteBuffer.allocate(byte_tag.length + byte_size.length + size);
                buf.put(byte_tag);
                buf.put(byte_size);
            }
            buf.put(content);
            // buf was allocated to exactly tag plus length plus body, so array() holds just this
            // TLV.
            result_buffer.write(buf.array());
        }
        return result_buffer.toByteArray();
    }

    /**
     * Decodes length bytes starting at startIndex as 2-byte groups; the range must lie inside the
     * array or arraycopy throws, and a length of 0 returns the empty string.
     */
    public static String decodeEucJpRange(byte[] decodedByteArray, int startIndex, int length) {
        byte[] target_data = new byte[length];

        System.arraycopy(decodedByteArray, startIndex, target_data, 0, length);

        String four_br = "";

        // 文字変換を行う
        if (length != 0) {
            // 範囲指定で切り出す場合、奇数バイトになる場合は、末尾の１バイト切り捨て
            int remainder = length % 2;
            if (remainder != 0) {
                target_data = Arrays.copyOf(target_data, length - 1);
            }

            //バイト配列を ("01" の形式[表示例]) →　"0123" の形式[表示例]
            String byteToHex = bytesToHex(target_data);

            // 4文字以上の場合のみ置換を行う
            if(byteToHex.length() > 3)
            {
                // Rebuilds the hex text one whole 4-character group at a time, which the even byte
                // count above guarantees.
                String need_blank = "";
                // 置換対象のコードを2222に変換
                for (int i = 0; i < byteToHex.length(); i = i + 4) {
                    String one_br = byteToHex.substring(i, i + 4);
                    if (Arrays.asList(ColorScheme.codes).contains(one_br))
                    {
                        one_br = "2222";
                    }
                    need_blank  = need_blank + one_br;
                }
                byteToHex = need_blank;
            }


            // 対応表にないコードは上位ビットを立ててEUC-JPとして復号する
            StringBuilder hexBuilder = new StringBuilder();
            Charset ch = Charset.forName("EUC-JP");

            for (int i = 0; i < byteToHex.length(); i = i + 4) {
                String one_br = byteToHex.substring(i, i + 4);
                // A table hit is used as is; only groups missing from EucJpLookup.table take the
                // high-bit path below.
                String euc_str = EucJpLookup.table.get(one_br);

                if (euc_str != null) {
                    hexBuilder.append(euc_str);
                } else {
                    byte[] convertedTo2 = new byte[2];
                    String upper = one_br.substring(0, 2);
                    String lower = one_br.substring(2, 4);
                    byte upper_byte = (byte) Integer.parseInt(upper, 16);
                    byte lower_byte = (byte) Integer.parseInt(lower, 16);

                    // Setting bit 7 on both bytes turns a group such as 3021 into the bytes B0 A1,
                    // which are then decoded with the EUC-JP charset.
                    convertedTo2[0] = (byte) (upper_byte | 0x80);
                    convertedTo2[1] = (byte) (lower_byte | 0x80);

                    // This String constructor replaces bytes the charset cannot map with its
                    // replacement text instead of throwing.
                    String openJp = new String(convertedTo2, ch);

                    hexBuilder.append(openJp);
                }

            }

            // Marks the byte dropped above: length 5 decodes two groups and then appends one
            // U+FFFD, and length 1 yields U+FFFD alone.
            if (remainder != 0) {
                hexBuilder.append("\uFFFD");
            }

            four_br = hexBuilder.toString();
        }

        return four_br;
    }

    /**
     * Decodes the bytes with the platform default charset and reports whether startKeyword occurs
     * anywhere in that text.
     */
    public static boolean containsText(byte[] rawImageBytes, String startKeyword) {
        String currentByteString = new String(rawImageBytes);

        if (currentByteString.contains(startKeyword)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Keeps the text before the first startKeyword and the text after the first character at the
     * first endKeyword position. With one-character marks, "ab[cd]ef" with [ and ] becomes "abef".
     * Without startKeyword the input array itself is returned.
     */
    public static byte[] removeBetweenText(byte[] rawImageBytes, String startKeyword, String endKeyword) {
        if (!containsText(rawImageBytes, startKeyword)) {
            return rawImageBytes;
        }
        String currentByteString = new String(rawImageBytes);

        int startPositionString = currentByteString.indexOf(startKeyword);
        int endPositionString = currentByteString.indexOf(endKeyword);

        String beforeString = currentByteString.substring(0, startPositionString);
        String afterString = currentByteString.substring(endPositionString + 1);
        String hex_string = beforeString + afterString;
        // 文字列をbyteArray型に戻す
        byte[] newRawImageBytes = hex_string.getBytes();

        return newRawImageBytes;
    }
    /**
     * Scans the uppercase hex text in 4-character groups, i.e. byte pairs at even offsets, and
     * returns true only if some group contains startKeyword and some group contains endKeyword. A
     * keyword can also match across the two bytes of a group, as FF does inside 1FF2. Null input
     * gives false.
     */
    public static boolean containsBothMarkers(byte[] rawImageBytes, String startKeyword, String endKeyword) {
        if (rawImageBytes == null) {
            return false;
        }

        Boolean startFlug = false;
        Boolean endFlug = false;
        String byteToHex = toHexText(rawImageBytes).toString();

        // Markerを含むパケットを捕捉
        for (int i = 0; i < byteToHex.length() / 4; i++) {
            String one_four_br = byteToHex.substring(i * 4, i * 4 + 4);

            if (one_four_br.contains(startKeyword)) {
                startFlug = true;
            }

            if (one_four_br.contains(endKeyword)) {
                endFlug = true;
            }
        }

        if (startFlug && endFlug) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns the bytes of the groups strictly between the last start group seen before the first
     * end group and that end group; null input or a missing marker gives null. For AA BB 01 02 03
     * 04 CC DD with AABB and CCDD, the end group starts at hex offset 12, so substring(4, 12)
     * gives 01 02 03 04.
     */
    public static byte[] extractBetweenMarkers(byte[] rawImageBytes, String startKeyword, String endKeyword) {
        if (rawImageBytes == null) {
            return null;
        }

        String hex_string = "";
        int startMarker = 0;
        int endMarker = 0;
        String byteToHex = toHexText(rawImageBytes).toString();

        if (!containsBothMarkers(rawImageBytes, startKeyword, endKeyword)) {
            return null;
        }

        String byteToString = "";

        try {
            byteToString = new String(byteToHex.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Markerを含むパケットを捕捉
        for (int i = 0; i < byteToString.length() / 4; i++) {
            String one_four_br = byteToString.substring(i * 4, i * 4 + 4);

            if (one_four_br.contains(startKeyword)) {
                startMarker = i * 4;
            }

            if (one_four_br.contains(endKeyword)) {
                endMarker = i * 4;
                // Breaking at the first end group fixes the segment, so a start group that comes
                // after it is never considered.
                hex_string = byteToString.substring(startMarker + 4, endMarker);
                break;
            }
        }

        //バイト配列の設定
        byte[] newRawImageBytes = new byte[endMarker + 4 - startMarker];

        try {
            newRawImageBytes = hexToBytes(hex_string);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newRawImageBytes;
    }
    /**
     * Returns the bytes of all groups before the first group containing startKeyword; endKeyword
     * is only used in the presence check. If that check fails the input array is returned
     * unchanged, and null input gives null. For 01 02 AA BB 03 04 CC DD with AABB and CCDD the
     * result is 01 02.
     */
    public static byte[] extractBeforeMarker(byte[] rawImageBytes, String startKeyword, String endKeyword) {
        if (rawImageBytes == null) {
            return null;
        }

        String hex_string = "";
        int endMarker = 0;
        String byteToHex = toHexText(rawImageBytes).toString();

        if (!containsBothMarkers(rawImageBytes, startKeyword, endKeyword)) {
            return rawImageBytes;
        }

        String byteToString = "";

        try {
            byteToString = new String(byteToHex.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Markerを含むパケットを捕捉
        for (int i = 0; i < byteToString.length() / 4; i++) {
            String one_four_br = byteToString.substring(i * 4, i * 4 + 4);

            if (one_four_br.contains(startKeyword)) {
                endMarker = i * 4;
                hex_string = byteToString.substring(0, endMarker);
                break;
            }
        }

        //バイト配列の設定
        byte[] newRawImageBytes = new byte[endMarker];

        try {
            newRawImageBytes = hexToBytes(hex_string);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newRawImageBytes;
    }
    /**
     * Compares against a fresh zero-filled array of the same length, so an empty array counts as
     * all zero; null input throws.
     */
    public static boolean isAllZero(byte[] data) {
        byte[] zeroBytes = new byte[data.length];

        if (Arrays.equals(data, zeroBytes)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns null for null input. A nonzero length copies exactly that many bytes from
     * startIndex. A length of 0 copies from startIndex up to 10 bytes before the end, so a 30-byte
     * array with startIndex 15 yields bytes 15 to 19.
     */
    public static byte[] copyRange(byte[] rawImageBytes, int startIndex, int length) {
        if (rawImageBytes == null) {
            return null;
        }
        byte[] new_raw_image_bytes = new byte[length];
        // データ部分の切り出し
        if (length == 0) {
            // バイト数未指定の場合は、後方 -10 バイトを切り捨て
            new_raw_image_bytes = new byte[rawImageBytes.length - startIndex - 10];
            System.arraycopy(rawImageBytes, startIndex, new_raw_image_bytes, 0, rawImageBytes.length - startIndex - 10);
        } else {
            System.arraycopy(rawImageBytes, startIndex, new_raw_image_bytes, 0, length);
        }

        return new_raw_image_bytes;
    }


    /**
     * Drops the first 15 and last 10 bytes of each array. An empty array adds a null entry, and
     * the first null element ends the loop, so the result can be shorter than the input. A 25-byte
     * array yields an empty array through copyRange's length-0 branch, while arrays of 1 to 24
     * bytes make the copy throw.
     */
    public static List<byte[]> stripFramingList(List<byte[]> encodedTextRawBytesList) {

        List<byte[]> return_list = new ArrayList<>();

        for (int i = 0; i < encodedTextRawBytesList.size(); i++) {

            byte[] rawImageBytes = encodedTextRawBytesList.get(i);

            if (rawImageBytes == null) {
                break;
            }

            if (rawImageBytes.length == 0) {
                return_list.add(null);
            } else {
                byte[] return_bin = copyRange(rawImageBytes,15,rawImageBytes.length - 15 - 10);
                return_list.add(return_bin);
            }

        }

        return return_list;

    }


    /**
     * Cuts the body to maxLength, wraps it with wrapTlv, then forces the result to exactly
     * targetLength bytes: shorter output gets zero bytes after it and longer output is cut. With a
     * 2-byte tag, a 3-byte body and targetLength 10, the 6-byte TLV is followed by 4 zero bytes.
     */
    public static byte[] wrapTlvFixed(String byteTagPrefix, byte[] bodyBytes, int maxLength, int targetLength) {
        byte[] body;
        if (bodyBytes.length > maxLength) {
            body = Arrays.copyOfRange(bodyBytes, 0, maxLength);
        } else {
            body = bodyBytes;
        }
        byte[] tlv = wrapTlv(byteTagPrefix, body);

        int padding_size = targetLength - tlv.length;
        if (padding_size > 0) {
            String space = "";

            // padLeftZeros on an empty string gives padding_size zero digits, i.e. padding_size/2
            // zero bytes; allocate zero-fills the buffer, so the whole tail is zero either way.
            byte[] padding = hexToBytes(padLeftZeros(space, padding_size));

            ByteBuffer buf = ByteBuffer.allocate(targetLength);
            buf.put(tlv);
            buf.put(padding);
            return buf.array();
        }
        return Arrays.copyOfRange(tlv, 0, targetLength);
    }

    /**
     * Returns 0 when the chosen PIN passes and 12002 when it is null or empty. It returns 12007
     * when the length is rejected, 12008 when the characters are rejected, 14101 when a table
     * gives a case the switches do not handle, and 99999 when an exception is thrown, such as an
     * index outside a table or a non-String value in pinMap. The outer case comes from
     * pinUtilityMap and the inner one from nfcProcessMap, each at the index
     * EnumOrdinalMapper.ordinalOf returns.
     */
    public static int verifyPin(int cardType, int pinType, int signatureType, String mynumberPin, String signaturePin, HashMap pinMap) {
        // These defaults are what the case-2 branch may replace before it reads pinMap.
        PinType targetUtility = PinType.MYNUMBERCARD_CARDPRINTINFO_PIN;
        PinType signerUtility = PinType.MYNUMBERCARD_SIGNER_PIN;
        try {
            switch (PinSwitchMaps.pinUtilityMap[EnumOrdinalMapper.ordinalOf(pinType)]) {
                // Pin-utility case 1 checks the PIN strings passed in and never reads pinMap.
                case 1:
                    switch (PinSwitchMaps.nfcProcessMap[EnumOrdinalMapper.ordinalOf(cardType)]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            // (1) PINが未入力の場合
                            if (mynumberPin == null || mynumberPin.isEmpty()) {
                                return 12002;
                                // (2) PIN桁数チェック
                            } else if (isValidPinLength(cardType, mynumberPin)) {
                                return 12007;
                                // (3) PIN文字種チェック
                            } else if (isInvalidPinFormat(cardType, mynumberPin)) {
                                return 12008;
                            }
                            break;
                        // Case 8 chooses by signatureType: 1 checks mynumberPin with the rules the
                        // tables give for card type id 4, any other value checks signaturePin with
                        // those for id 5. These fixed ids go through ordinalOf and nfcProcessMap
                        // just as cardType does.
                        case 8:
                            // (1) PINが未入力の場合
                            if (signatureType == 1) {
                                if (mynumberPin == null || mynumberPin.isEmpty()) {
                                    return 12002;
                                    // (2) PIN桁数チェック
                                } else if (isValidPinLength(4, mynumberPin)) {
                                    return 12007;
                                    // (3) PIN文字種チェック
                                } else if (isInvalidPinFormat(4, mynumberPin)) {
                                    return 12008;
                                }
                            } else {
                                if (signaturePin == null || signaturePin.isEmpty()) {
                                    return 12002;
                                    // (2) PIN桁数チェック
                                } else if (isValidPinLength(5, signaturePin)) {
                                    return 12007;
                                    // (3) PIN文字種チェック
                                } else if (isInvalidPinFormat(5, signaturePin)) {
                                    return 12008;
                                }
                            }
                            break;
                        // Case 9 checks whichever PIN signatureType selects, using the rules of
                        // cardType itself.
                        case 9:
                            // (1) PINが未入力の場合
                            if (signatureType == 1) {
                                if (mynumberPin == null || mynumberPin.isEmpty()) {
                                    return 12002;
                                    // (2) PIN桁数チェック
                                } else if (isValidPinLength(cardType, mynumberPin)) {
                                    return 12007;
                                    // (3) PIN文字種チェック
                                } else if (isInvalidPinFormat(cardType, mynumberPin)) {
                                    return 12008;
                                }
                            } else {
                                if (signaturePin == null || signaturePin.isEmpty()) {
                                    return 12002;
                                    // (2) PIN桁数チェック
                                } else if (isValidPinLength(cardType, signaturePin)) {
                                    return 12007;
                                    // (3) PIN文字種チェック
                                } else if (isInvalidPinFormat(cardType, signaturePin)) {
                                    return 12008;
                                }
                            }
                            break;
                        // Case 10 uses the rules of ids 1 and 5 for mynumberPin and signaturePin,
                        // and case 11 below uses those of ids 3 and 5.
                        case 10:
                            // (1) PINが未入力の場合
                            if (signatureType == 1) {
                                if (mynumberPin == null || mynumberPin.isEmpty()) {
                                    return 12002;
                                    // (2) PIN桁数チェック
                                } else if (isValidPinLength(1, mynumberPin)) {
                                    return 12007;
                                    // (3) PIN文字種チェック
                                } else if (isInvalidPinFormat(1, mynumberPin)) {
                                    return 12008;
                                }
                            } else {
                                if (signaturePin == null || signaturePin.isEmpty()) {
                                    return 12002;
                                    // (2) PIN桁数チェック
                                } else if (isValidPinLength(5, signaturePin)) {
                                    return 12007;
                                    // (3) PIN文字種チェック
                                } else if (isInvalidPinFormat(5, signaturePin)) {
                                    return 12008;
                                }
                            }
                            break;
                        case 11:
                            // (1) PINが未入力の場合
                            if (signatureType == 1) {
                                if (mynumberPin == null || mynumberPin.isEmpty()) {
                                    return 12002;
                                    // (2) PIN桁数チェック
                                } else if (isValidPinLength(3, mynumberPin)) {
                                    return 12007;
                                    // (3) PIN文字種チェック
                                } else if (isInvalidPinFormat(3, mynumberPin)) {
                                    return 12008;
                                }
                            } else {
                                if (signaturePin == null || signaturePin.isEmpty()) {
                                    return 12002;
                                    // (2) PIN桁数チェック
                                } else if (isValidPinLength(5, signaturePin)) {
                                    return 12007;
                                    // (3) PIN文字種チェック
                                } else if (isInvalidPinFormat(5, signaturePin)) {
                                    return 12008;
                                }
                            }
                            break;
                        default:
                            // pin_utilityを想定外の場合はエラーとする。
                            return 14101;
                    }
                    break;
                // Case 2 reads the PIN from pinMap instead of the string arguments. The labelled
                // blocks below decide which PinType key is used and may change cardType, which
                // then selects the length and format rules.
                case 2: {
                    PinType mynumberUtility = PinType.MYNUMBERCARD_MYNUMBER_PIN;
                    // 参照するPINの種類を段階的に決める。各caseは途中の段から判定に入る
                    cardPrintInfoStep:
                    {
                        userCertStep:
                        {
                            signerStep:
                            {
                                PinType candidateUtility;
                                cardType3Step:
                                {
                                    cardType2Step:
                                    {
                                        cardType1Step:
                                        {
                                            residenceStep:
                                            {
                                                // Example: case 7 sets signerUtility to the MYNUMBER
                                                // type and jumps past signerStep, so only the
                                                // cardType 9, 6 and 10 steps remain. For any other
                                                // cardType, targetUtility becomes signerUtility and
                                                // pinMap is read for MYNUMBERCARD_MYNUMBER_PIN.
                                                switch (PinSwitchMaps.nfcProcessMap[EnumOrdinalMapper.ordinalOf(cardType)]) {
                                                    case 1:
                                                        candidateUtility = mynumberUtility;
                                                        // Resumes at the cardType == 1 step, skipping the
                                                        // cardType == 11 step.
                                                        break residenceStep;
                                                    case 2:
                                                        candidateUtility = mynumberUtility;
                                                        // Resumes at the cardType == 2 step.
                                                        break cardType1Step;
                                                    case 3:
                                                        candidateUtility = mynumberUtility;
                                                        // Resumes at the cardType == 3 step.
                                                        break cardType2Step;
                                                    case 4:
                                                    case 5:
                                                        // Only a raw cardType of 4 takes targetUtility as
                                                        // the candidate; otherwise control falls into case 6
                                                        // and takes the MYNUMBER type. Both leave with a
                                                        // plain break, so every step after the switch runs.
                                                        if (cardType == 4) {
                                                            candidateUtility = targetUtility;
                                                            break;
                                                        }
                                                    case 6:
                                                        candidateUtility = mynumberUtility;
                                                        break;
                                                    case 7:
                                                        signerUtility = mynumberUtility;
                                                        // Skips all candidate steps and the cardType 7/8
                                                        // branch and resumes at the cardType == 9 step.
                                                        break signerStep;
                                                    case 8:
                                                        signerUtility = mynumberUtility;
                                                        // Resumes at the cardType == 6 step, so
                                                        // targetUtility becomes signerUtility unless
                                                        // cardType is 6.
                                                        break userCertStep;
                                                    case 9:
                                                        targetUtility = mynumberUtility;
                                                        // Resumes only at the driver-license step, so the
                                                        // MYNUMBER type stays the target unless cardType is
                                                        // 10.
                                                        break cardPrintInfoStep;
                                                    case 10:
                                                    case 11:
                                                        candidateUtility = mynumberUtility;
                                                        // Resumes at the signerUtility assignment, skipping
                                                        // the cardType 11, 1, 2 and 3 steps.
                                                        break cardType3Step;
                                                    default:
                                                        // pin_utilityを想定外の場合はエラーとする。
                                                        return 14101;
                                                }
                                                // The checks in these steps compare the raw cardType
                                                // argument, not the case number the table produced.
                                                if (cardType == 11) {
                                                    candidateUtility = PinType.RESIDENCECARD_PIN;
                                                }
                                            }
                                            if (cardType == 1) {
                                                candidateUtility = signerUtility;
                                            }
                                        }
                                        if (cardType == 2) {
                                            candidateUtility = signerUtility;
                                        }
                                    }
                                    if (cardType == 3) {
                                        candidateUtility = signerUtility;
                                    }
                                }
                                // Outside cardType 7 and 8 the candidate becomes signerUtility.
                                // For 7 or 8, signatureType 1 keeps signerUtility and switches the
                                // rules to those of card type id 1; any other value uses the
                                // MYNUMBER type with the rules of id 5.
                                if (cardType != 7 && cardType != 8) {
                                    signerUtility = candidateUtility;
                                } else if (signatureType == 1) {
                                    cardType = 1;
                                } else {
                                    signerUtility = mynumberUtility;
                                    cardType = 5;
                                }
                            }
                            if (cardType == 9) {
                                signerUtility = PinType.MYNUMBERCARD_USERCERT_PIN;
                            }
                        }
                        // cardType 6 with signatureType 1 keeps targetUtility and uses id 4's
                        // rules; otherwise it reads the MYNUMBER PIN with id 5's rules. Every
                        // other cardType takes signerUtility as the target.
                        if (cardType == 6) {
                            if (signatureType == 1) {
                                cardType = 4;
                            } else {
                                targetUtility = mynumberUtility;
                                cardType = 5;
                            }
                        } else {
                            targetUtility = signerUtility;
                        }
                    }
                    // cardType 10 always ends on a driver-license PIN chosen by signatureType,
                    // whatever the earlier steps set.
                    if (cardType == 10) {
                        if (signatureType == 1) {
                            targetUtility = PinType.DRIVERLICENSE_PIN1;
                        } else {
                            targetUtility = PinType.DRIVERLICENSE_PIN2;
                        }
                    }

                    // pinMap is keyed by PinType; a value that is not a String throws
                    // ClassCastException, which the catch turns into 99999.
                    String useList = (String) pinMap.get(targetUtility);
                    // (1) PINが未入力の場合
                    if (useList == null || useList.isEmpty()) {
                        return 12002;
                        // (2) PIN桁数チェック
                    } else if (isValidPinLength(cardType, useList)) {
                        return 12007;
                        // (3) PIN文字種チェック
                    } else if (isInvalidPinFormat(cardType, useList)) {
                        return 12008;
                    }

                    break;
                }
                default:
                    // pinUtilityを想定外の場合はエラーとする。
                    return 14101;
            }
        } catch (Exception e) {
            return 99999;
        }
        return 0;
    }
    /**
     * Returns true when the PIN is null, empty or holds a character outside the allowed set. Cases
     * 1, 2, 3 and 6 allow ASCII letters and digits, and cases 4, 5, 7 and 9 allow digits only. Any
     * other case number, 8, 10 and 11 included, accepts every PIN.
     */
    public static Boolean isInvalidPinFormat(int cardTypeId, String pin) {
        Boolean return_boolean = false;

        switch (PinSwitchMaps.nfcProcessMap[EnumOrdinalMapper.ordinalOf(cardTypeId)]) {
            case 1:
            case 2:
            case 3:
            case 6:
                // 文字種(半角英数字)
                if (pin == null || pin.isEmpty() || !Pattern.compile("^[0-9a-zA-Z]+$").matcher(pin).matches()) {
                    return_boolean = true;
                }
                break;
            case 4:
            case 5:
            case 7:
            case 9:
                // 数字のみ
                if (pin == null || pin.isEmpty() || !Pattern.compile("^[0-9]+$").matcher(pin).matches()) {
                    return true;
                }
                break;
            default:
        }
        return return_boolean;
    }


    /**
     * Returns true when the length is rejected. Cases 1 to 3 need 6 to 16 characters, case 4
     * exactly 14, cases 5 and 6 exactly 12, and cases 7 and 9 exactly 4; other cases accept any
     * length. pin must not be null, since length() is called on it directly.
     */
    public static Boolean isValidPinLength(int cardTypeId, String pin) {
        Boolean return_boolean = false;

        switch (PinSwitchMaps.nfcProcessMap[EnumOrdinalMapper.ordinalOf(cardTypeId)]) {
            case 1:
            case 2:
            case 3:
                // 6桁以上、16桁以下
                if (pin.length() < 6 || pin.length() > 16) {
                    return_boolean = true;
                }
                break;
            case 4:
                // 14桁
                if (pin.length() != 14) {
                    return_boolean = true;
                }
                break;
            case 5:
            case 6:
                // 12桁
                if (pin.length() != 12) {
                    return_boolean = true;
                }
                break;
            case 7:
            case 9:
                // 4桁
                if (pin.length() != 4) {
                    return_boolean = true;
                }
                break;
            default:
        }
        return return_boolean;
    }
    /**
     * Returns null for an empty or all-zero array, else the same array.
     */
    public static byte[] nullIfAllZero(byte[] decodedByteArray) {
        return isAllZero(decodedByteArray) ? null : decodedByteArray;
    }

    /**
     * Pads with zero bytes or cuts to exactly max_size bytes: a 3-byte input with max_size 5 gives
     * those 3 bytes then 00 00, and a 7-byte input gives its first 5 bytes.
     */
    public static byte[] padToLength(byte[] imageBytes, int max_size) {
        int padding_size = max_size - imageBytes.length;
        if (padding_size > 0) {
            String space = "";

            byte[] padding = hexToBytes(padLeftZeros(space, padding_size));

            ByteBuffer buf = ByteBuffer.allocate(max_size);
            buf.put(imageBytes);
            buf.put(padding);
            return buf.array();
        }
        return Arrays.copyOfRange(imageBytes, 0, max_size);
    }

    /**
     * Emits tag, length and body, with the tag converted from hex text. Bodies under 128 bytes get
     * one length byte, so a 5-byte body gets 05. Larger bodies get 0x82 and two length bytes, so a
     * 200-byte body gets 82 00 C8.
     */
    public static byte[] wrapTlv(String byteTag, byte[] bodyBytes) {
        int size;
        ByteBuffer buf;

        byte[] byte_tag = hexToBytes(byteTag);
        // 長さを2バイトで表す場合は0x82を前置する
        byte[] id = {(byte) 0x82};
        byte[] content = bodyBytes;
        String hex_size = Integer.toHexString(content.length);
        byte[] byte_size;

        if (content.length < 128) {
            size = content.length;
            byte_size = hexToBytes(padLeftZeros(hex_size, 2));
            buf = ByteBuffer.allocate(byte_tag.length + byte_size.length + size);
            buf.put(byte_tag);
            buf.put(byte_size);
        } else {
            size = content.length;
            byte_size = hexToBytes(padLeftZeros(hex_size, 4));
            buf = ByteBuffer.allocate(byte_tag.length + id.length + byte_size.length + size);
            buf.put(byte_tag);
            buf.put(id);
            buf.put(byte_size);
        }
        buf.put(content);

        return buf.array();
    }

    /**
     * Null becomes JSONObject.NULL so it serialises as JSON null; byte arrays become Base64 text
     * without line breaks; anything else is returned as is.
     */
    public static Object toBase64Value(Object o) {
        if (o == null) return JSONObject.NULL;
        return o instanceof byte[] ? Base64.encodeToString((byte[]) o, Base64.NO_WRAP) : o;
    }

    /**
     * Like toBase64Value, but byte arrays become default-charset text.
     */
    public static Object toStringValue(Object o) {
        if (o == null) return JSONObject.NULL;
        if (o instanceof byte[]) return new String((byte[]) o);
        return o;
    }

    /**
     * The argument must be a byte array or the cast throws; the result is the uppercase hex
     * String.
     */
    public static Object toHexText(Object o) {
        byte[] bytes = (byte[]) o;
        return bytesToHex(bytes);
    }
    /**
     * Concatenates wrapTlv output for each tag in list order, so body size picks the length form;
     * a tag absent from tagMap fails inside wrapTlv.
     */
    public static byte[] wrapTlvMap(HashMap<String, byte[]> tagMap, String[] byteTagPrefixList) throws IOException {
        ByteArrayOutputStream result_buffer = new ByteArrayOutputStream();
        for (String tag : byteTagPrefixList) {
            byte[] tag_data = wrapTlv(tag, tagMap.get(tag));
            result_buffer.write(tag_data);
        }
        return result_buffer.toByteArray();
    }
    /**
     * XORs the first 16 bytes of the two blocks into a new array, so both must hold at least 16
     * bytes; 0F and F0 at the same index give FF.
     */
    public static byte[] xorBlock16(byte[] now_block, byte[] prev_block) {
        byte[] result = new byte[16];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (now_block[i] ^ prev_block[i]);
        }
        return result;
    }


    /**
     * Returns the digest of input under the named algorithm, or null when MessageDigest does not
     * know the name.
     */
    public static byte[] digest2(byte[] input, String digestAlgorithm) {
        byte[] returnValue = null;
        try {
            MessageDigest hashfunc = MessageDigest.getInstance(digestAlgorithm);
            byte[] hashValue = hashfunc.digest(input);
            returnValue = hashValue;

            bytesToHex(returnValue);
        } catch (NoSuchAlgorithmException e) {
        }
        return returnValue;
    }


    /**
     * Returns null if either input is null or anything throws. Otherwise mainBody is padded or cut
     * to 7000 bytes and image to 3000, so a result is always 10000 bytes with the image starting
     * at offset 7000.
     */
    public static byte[] concatPadded(byte[] mainBody, byte[] image) {
        try {
            byte[] return_array;

            if (mainBody == null) {
                return null;
            }

            if (image == null) {
                return null;
            }

            // 7000バイトと3000バイトに長さを揃えて連結する
            byte[] buffer1 = mainBody;
            byte[] buffer2 = image;

            byte[] padding;
            if (buffer1.length != 7000) {
                padding = padToLength(buffer1, 7000);
                buffer1 = padding;
            }

            if (buffer2.length != 3000) {
                padding = padToLength(buffer2, 3000);
                buffer2 = padding;
            }

            return_array = concatBytes(buffer1, buffer2);

            return return_array;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Returns null when startKeyword is absent. Otherwise it returns the text from one character
     * after the first startKeyword up to the first endKeyword, as default-charset bytes; with
     * one-character marks, "ab[cd]ef" gives "cd".
     */
    public static byte[] extractBetweenText(byte[] rawImageBytes, String startKeyword, String endKeyword) {
        if (!containsText(rawImageBytes, startKeyword)) {
            return null;
        }

        String currentByteString = new String(rawImageBytes);

        int startPositionString = currentByteString.indexOf(startKeyword);
        int endPositionString = currentByteString.indexOf(endKeyword);

        String beforeString = currentByteString.substring(startPositionString + 1, endPositionString);
        String hex_string = beforeString;
        // 文字列をbyteArray型に戻す
        byte[] newRawImageBytes = hex_string.getBytes();

        return newRawImageBytes;
    }


    /**
     * Finds the marker positions in the first array's text but cuts at those positions in the
     * second array's text, so the two must line up character for character. When the first array
     * lacks startKeyword, the second is returned unchanged.
     */
    public static byte[] removeSegmentFromOther(byte[] rawImageBytesContains, byte[] rawImageBytes, String startKeyword, String endKeyword) {
        if (!containsText(rawImageBytesContains, startKeyword)) {
            return rawImageBytes;
        }

        String currentByteStringContains = new String(rawImageBytesContains);
        String currentByteString = new String(rawImageBytes);

        int startPositionString = currentByteStringContains.indexOf(startKeyword);
        int endPositionString = currentByteStringContains.indexOf(endKeyword);

        String beforeString = currentByteString.substring(0, startPositionString);
        String afterString = currentByteString.substring(endPositionString + 1);
        String hex_string = beforeString + afterString;
        // 文字列をbyteArray型に戻す
        byte[] newRawImageBytes = hex_string.getBytes();

        return newRawImageBytes;
    }
    /**
     * Returns the 0-based indices of the 2-byte groups whose uppercase hex is in
     * ColorScheme.codes; a trailing odd byte is not checked. Null input, input under 2 bytes and
     * input with no match all give null rather than an empty list.
     */
    public static List<Integer> findKnownTokenIndices(byte[] rawImageBytes) {
        if (rawImageBytes == null) {
            return null;
        }

        String byteToHex = bytesToHex(rawImageBytes);

        List<Integer> return_list = new ArrayList<>();

        if(byteToHex.length() <= 3)
        {
            return null;
        }

        int counter = 0;

        for (int i = 0; i + 4 <= byteToHex.length(); i = i + 4) {
            String one_str = byteToHex.substring(i, i + 4);
            if (Arrays.asList(ColorScheme.codes).contains(one_str)) {
                return_list.add(counter);
            }
            counter++;
        }

        if (return_list.size() == 0) {
            return null;
        }

        return return_list;
    }
    /**
     * Cuts at the last occurrence of 9000, dropping it and anything after it. The match is on
     * characters, not byte boundaries. "6F0A9000" gives "6F0A", and a string without 9000 is
     * returned whole.
     */
    public static String stripStatusSuffix(String hexString) {
        int lastIndexOfStatus = hexString.lastIndexOf("9000");
        if (lastIndexOfStatus == -1) {
            return hexString;
        }
        return hexString.substring(0, lastIndexOfStatus);
    }

    /**
     * Keeps toString() up to and including the first "Exception", so "java.io.IOException:
     * timeout" gives "java.io.IOException".
     */
    public static String exceptionClassName(Exception e) {
        return e.toString().substring(0, e.toString().indexOf("Exception") + 9);
    }

    /**
     * 文字列型の16進数の文字列をバイト配列に変換する
     *
     * @param hexStr 16進数文字列
     * @return バイト配列に変換された値
     */

    public static byte[] hexToBytes(String hexStr) {
        // Reads two characters per byte, so a trailing odd character is ignored, and a non-hex
        // pair throws NumberFormatException.
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(hexStr.substring(i * 2, (i + 1) * 2), 16));
        }
        return bytes;
    }

    /**
     * バイト配列を16進数の文字列型に変換する
     *
     * @param data バイト配列
     * @return 16進数文字列に変換された値
     */

    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // %02X prints a byte's unsigned value, so -1 becomes FF; the output has two uppercase
            // digits per byte and is empty for an empty array.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }


    /**
     * Writes the first array and then the second into one new array.
     */
    public static byte[] concatBytes(byte[] txidArray, byte[] indexArray) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(txidArray);
        data.write(indexArray);
        byte[] byteData = data.toByteArray();
        return byteData;
    }


    /**
     * Decodes each array with decodeEucJpRange, where length 0 means from startIndex up to 10
     * bytes before the end. An empty array gives an empty string, and the first null element stops
     * the loop.
     */
    public static List<String> decodeList(List<byte[]> timeRawBytesList, int startIndex, int length) {

        List<String> return_list = new ArrayList<>();

        for (int i = 0; i < timeRawBytesList.size(); i++) {

            String conevert_text = "";
            byte[] rawImageBytes = timeRawBytesList.get(i);

            if (rawImageBytes == null) {
                break;
            }

            if (rawImageBytes.length != 0) {
                if (length == 0) {
                    conevert_text = decodeEucJpRange(rawImageBytes, startIndex, rawImageBytes.length - startIndex - 10);
                } else {
                    conevert_text = decodeEucJpRange(rawImageBytes, startIndex, length);
                }
            }

            return_list.add(conevert_text);
        }

        return return_list;

    }
    /**
     * Returns the uppercase hex of the bytes at offsets 2*startIndex and 2*startIndex+1, or null
     * for input under 2 bytes.
     */
    public static String getFourCharBlock(byte[] rawImageBytes, int startIndex) {
        String byteToHex = bytesToHex(rawImageBytes);

        if(byteToHex.length() <= 3)
        {
            return null;
        }

        return byteToHex.substring(startIndex * 4, startIndex * 4 + 4);
    }
    /**
     * Skips 30 hex characters, i.e. 15 bytes, first, so index 0 reads bytes 15 and 16. This is the
     * same 15-byte skip that stripFramingList applies.
     */
    public static String getBlockAtOffset(byte[] rawImageBytes, int startIndex) {
        String byteToHex = bytesToHex(rawImageBytes);
        if(byteToHex.length() <= 3)
        {
            return null;
        }

        return byteToHex.substring(startIndex * 4 + 30, startIndex * 4 + 34);
    }

    /**
     * Right-justifies inputString in a field of length characters and turns every space, including
     * spaces inside the input, into 0. ("c8", 4) gives "00c8", and an input longer than length
     * comes back unchanged.
     */
    public static String padLeftZeros(String inputString, int length) {
        return String.format("%" + length + "s", inputString).replace(" " ,"0");
    }


    /** Same as {@link #toBase64Value(Object)}: the value as the JSON requests carry it. */
    public static Object toJsonValue(Object o) {
        return toBase64Value(o);
    }

    /** Same as {@link #wrapTlvMapWithLongLength(HashMap, String[], boolean[])}. */
    public static byte[] encodeTlvList(HashMap<String, byte[]> tagMap, String[] byteTagPrefixList, boolean[] longLengthList) throws IOException {
        return wrapTlvMapWithLongLength(tagMap, byteTagPrefixList, longLengthList);
    }

    /** Same as {@link #verifyPin}: the PIN checks of the signing read. */
    public static int validatePin(int cardType, int pinType, int signatureType, String pin, String signaturePin, HashMap pinMap) {
        return verifyPin(cardType, pinType, signatureType, pin, signaturePin, pinMap);
    }

    /** Same as {@link #exceptionClassName}. */
    public static String describe(Exception e) {
        return exceptionClassName(e);
    }

    /** Whether the UTF-8 text of the bytes holds the text. */
    public static boolean contains(byte[] data, String text) {
        // Null data gives false; unlike containsText, this decodes as UTF-8.
        return data != null && new String(data, java.nio.charset.StandardCharsets.UTF_8).contains(text);
    }

    /** The UTF-8 text between the first open mark and the close mark after it, as bytes. */
    public static byte[] extractEnclosed(byte[] data, String open, String close) {
        String text = new String(data, java.nio.charset.StandardCharsets.UTF_8);
        // If open is missing, indexOf returns -1 and the extracted text starts at index 0.
        return text.substring(text.indexOf(open) + 1, text.indexOf(close)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The UTF-8 text without the part from the open mark through the close mark, as bytes. */
    public static byte[] removeEnclosed(byte[] data, String open, String close) {
        String text = new String(data, java.nio.charset.StandardCharsets.UTF_8);
        return (text.substring(0, text.indexOf(open)) + text.substring(text.indexOf(close) + 1)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The other text without the characters at the places the marked part takes in the first. */
    public static byte[] removeEnclosedAt(byte[] marked, byte[] other, String open, String close) {
        String text = new String(marked, java.nio.charset.StandardCharsets.UTF_8);
        String otherText = new String(other, java.nio.charset.StandardCharsets.UTF_8);
        // The indices come from marked but are applied to otherText, so otherText must reach at
        // least those positions.
        return (otherText.substring(0, text.indexOf(open)) + otherText.substring(text.indexOf(close) + 1)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
