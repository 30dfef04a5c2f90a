/*
 * Reads card chips over NFC IsoDep and returns either the data or a numeric result code. Both read
 * methods validate their inputs in a fixed order, connect, set the card timeout and then send
 * commands through CardChannel. Each step runs only while the previous one returned code 0, so the
 * first failure is the one reported. The residence card path also derives 3DES keys from the card
 * number, authenticates mutually with the private tripleDes and retailMac helpers, and unpacks
 * answers with the TLV helpers.
 */
package app.chip;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import apdu.ApduResult;
import app.nfc.pin.CardDataCodec;
import app.nfc.pin.ErrorTable;
import app.nfc.pin.FileIds;

import token.SecureKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the card type chosen by mode (1 My Number card, 2 residence card) from the NFC intent, with the codes of
 * {@link NfcCardVerifier}: 0 on success, the card's code for a failed command, 99999 for any
 * exception.
 */
public class ChipCardReader {
    public int mode;

    public ChipCardReader(int mode) {
        this.mode = mode;
    }

    /**
     * My Number card: selects the card face applet, verifies PIN B (birth date YYMMDD, expiry year,
     * security code) and reads the front and back face files, each to the length its TLV header
     * gives.
     */
    public MyNumberCardResult readMyNumberCard(Intent intent, int timeout, int connectTimeout, int readTimeout, String pin) {
        // Any exception anywhere in the read, including one from a card command, becomes code
        // 99999 with the exception's class name appended to the message.
        try {
            // The checks run in this order and the first one that fails decides the code, so no
            // NFC traffic happens until all inputs pass.
            if (intent == null) {
                return new MyNumberCardResult(12001, ErrorTable.messages.get(12001).toString(), null, null);
            }
            if (pin == null || pin.isEmpty()) {
                return new MyNumberCardResult(12002, "暗証番号 " + ErrorTable.messages.get(12002).toString(), null, null);
            }
            if (timeout <= 0) {
                return new MyNumberCardResult(12004, ErrorTable.messages.get(12004).toString(), null, null);
            }
            if (connectTimeout <= 0) {
                return new MyNumberCardResult(14003, ErrorTable.messages.get(14003).toString(), null, null);
            }
            if (readTimeout <= 0) {
                return new MyNumberCardResult(14004, ErrorTable.messages.get(14004).toString(), null, null);
            }
            // IsoDep.get returns null for a tag without IsoDep support; connect then throws
            // NullPointerException, which ends up as code 99999 rather than 13100.
            IsoDep isoDep = IsoDep.get((Tag) intent.getParcelableExtra("android.nfc.extra.TAG"));
            try {
                isoDep.connect();
            } catch (IOException connectError) {
                // The connection is closed even when connect failed, before returning 13100.
                isoDep.close();
                return new MyNumberCardResult(13100, ErrorTable.messages.get(13100).toString(), null, null);
            }
            // IsoDep.setTimeout takes milliseconds and applies to each later transceive.
            isoDep.setTimeout(timeout);
            CardChannel channel = new CardChannel(isoDep);
            ApduResult selected = channel.selectApplication(FileIds.CARD_FACE_APPLET);
            // Code 0 in itemCount means success. PIN verification runs only after the applet was
            // selected.
            if (selected.itemCount == 0) {
                selected = channel.verifyPin(FileIds.CARD_FACE_PIN, pin);
            }
            // On failure the failing result is carried forward unchanged, so back holds the first
            // non-zero result of the chain.
            ApduResult front = selected.itemCount == 0 ? readTlvFile(channel, FileIds.CARD_FACE_FRONT) : selected;
            ApduResult back = front.itemCount == 0 ? readTlvFile(channel, FileIds.CARD_FACE_BACK) : front;
            isoDep.close();
            // Example: a wrong PIN makes verifyPin return a non-zero code; both reads are skipped,
            // and that code is returned with the status word as its message.
            if (back.itemCount != 0) {
                return new MyNumberCardResult(back.itemCount, (String) back.statusWord, null, null);
            }
            return new MyNumberCardResult(0, ErrorTable.messages.get(0).toString(), (byte[]) front.response, (byte[]) back.response);
        } catch (Exception failure) {
            return new MyNumberCardResult(99999, ErrorTable.messages.get(99999).toString() + " : " + CardDataCodec.exceptionClassName(failure), null, null);
        }
    }

    /**
     * Residence card, by its public access procedure: reads the card type (MF/EF02), authenticates
     * with the card number (GET CHALLENGE, MUTUAL AUTHENTICATE under 3DES keys from the number's
     * SHA-1, then VERIFY of the number under the session key), reads the card face image and the
     * photograph (DF1, in secure messaging), the back's update entry and the two permission fields
     * (DF2) and the signature's check code and certificate (DF3). A number the card does not take
     * gives 13800.
     */
    public ResidenceCardResult readResidenceCard(Intent intent, int timeout, int connectTimeout, int readTimeout, String cardNumber) {
        try {
            if (intent == null) {
                return new ResidenceCardResult(12001, ErrorTable.messages.get(12001).toString());
            }
            if (cardNumber == null || cardNumber.isEmpty()) {
                return new ResidenceCardResult(12002, "在留カード番号 " + ErrorTable.messages.get(12002).toString());
            }
            if (timeout <= 0) {
                return new ResidenceCardResult(12004, ErrorTable.messages.get(12004).toString());
            }
            if (connectTimeout <= 0) {
                return new ResidenceCardResult(14003, ErrorTable.messages.get(14003).toString());
            }
            if (readTimeout <= 0) {
                return new ResidenceCardResult(14004, ErrorTable.messages.get(14004).toString());
            }
            IsoDep isoDep = IsoDep.get((Tag) intent.getParcelableExtra("android.nfc.extra.TAG"));
            try {
                isoDep.connect();
            } catch (IOException connectError) {
                isoDep.close();
                return new ResidenceCardResult(13100, ErrorTable.messages.get(13100).toString());
            }
            isoDep.setTimeout(timeout);
            CardChannel channel = new CardChannel(isoDep);
            // The card type file is read only when the main applet was selected; its response is
            // used at the end for the returned type flag.
            ApduResult step = channel.select(FileIds.MAIN_APPLET);
            ApduResult cardType = step.itemCount == 0 ? channel.transmit(CardDataCodec.hexToBytes("00B08200000000")) : step;
            if (cardType.itemCount != 0) {
                isoDep.close();
                return new ResidenceCardResult(cardType.itemCount, (String) cardType.statusWord);
            }
            // The authentication key is the first 16 of the 20 SHA-1 bytes of the card number in
            // ASCII, shared by both sides only if the number is right.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(cardNumber.getBytes(StandardCharsets.US_ASCII)), 16);
            ApduResult challenge = channel.transmit(CardDataCodec.hexToBytes("0084000008"));
            if (challenge.itemCount != 0) {
                isoDep.close();
                return new ResidenceCardResult(challenge.itemCount, (String) challenge.statusWord);
            }
            // A fresh 8-byte random and a 16-byte key part are drawn for every read, so each
            // session key differs.
            SecureRandom random = new SecureRandom();
            byte[] terminalRandom = new byte[8];
            byte[] terminalKey = new byte[16];
            random.nextBytes(terminalRandom);
            random.nextBytes(terminalKey);
            // The plaintext is 8 + 8 + 16 = 32 bytes, four whole 3DES blocks, so the NoPadding
            // cipher accepts it.
            byte[] authData = tripleDes(key, concat(terminalRandom, (byte[]) challenge.response, terminalKey), Cipher.ENCRYPT_MODE);
            // The command data is the 32-byte cryptogram followed by its 8-byte MAC, both under
            // the card-number key.
            ApduResult auth = channel.transmit(concat(CardDataCodec.hexToBytes("0082000028"), authData, retailMac(key, authData),
                    new byte[] {0x28}));
            byte[] answer = (byte[]) auth.response;
            // The card proves the same keys: its MAC and the terminal's random number come back.
            byte[] cardAuth = auth.itemCount != 0 || answer == null || answer.length != 40 ? null : Arrays.copyOf(answer, 32);
            // Decryption only happens after the card's MAC matches, so a wrong key stops here
            // instead of yielding garbage to compare.
            byte[] plain = cardAuth == null || !Arrays.equals(retailMac(key, cardAuth), Arrays.copyOfRange(answer, 32, 40))
                    ? null : tripleDes(key, cardAuth, Cipher.DECRYPT_MODE);
            // Bytes 8 to 16 of the card's plaintext must echo this terminal's random, and bytes 16
            // to 32 are the card's key part used below.
            if (plain == null || !Arrays.equals(Arrays.copyOfRange(plain, 8, 16), terminalRandom)) {
                isoDep.close();
                // A card answer of 13400 keeps that code; every other failure (bad length, bad
                // MAC, wrong echo) is reported as 13800.
                int code = auth.itemCount == 13400 ? 13400 : 13800;
                return new ResidenceCardResult(code, ErrorTable.messages.get(code).toString());
            }
            // The seed is the 16 XORed key bytes, three zero bytes and a final 1; the session key
            // is the first 16 bytes of its SHA-1.
            byte[] seed = new byte[20];
            for (int i = 0; i < 16; i++) {
                seed[i] = (byte) (terminalKey[i] ^ plain[16 + i]);
            }
            seed[19] = 1;
            byte[] sessionKey = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(seed), 16);
            // The card number is padded to a whole block and encrypted under the new session key,
            // so this step only passes when both sides derived the same key.
            ApduResult verify = channel.transmit(concat(CardDataCodec.hexToBytes("0820008613861101"),
                    tripleDes(sessionKey, pad(cardNumber.getBytes(StandardCharsets.US_ASCII)), Cipher.ENCRYPT_MODE)));
            if (verify.itemCount != 0) {
                isoDep.close();
                int code = verify.itemCount == 13400 ? 13400 : 13800;
                return new ResidenceCardResult(code, ErrorTable.messages.get(code).toString());
            }
            // Six records are collected in order: DF1 records 81 and 82 as files 0 and 1, DF2
            // records 81 to 83 as files 2 to 4, and DF3 record 81 as file 5.
            byte[][] files = new byte[6][];
            FileIds[] applets = {FileIds.RESIDENCE_FACE_APPLET, FileIds.RESIDENCE_BACK_APPLET, FileIds.RESIDENCE_SIGNATURE_APPLET};
            int[][] records = {{0x81, 0x82}, {0x81, 0x82, 0x83}, {0x81}};
            int index = 0;
            for (int applet = 0; applet < applets.length; applet++) {
                step = channel.select(applets[applet]);
                // Records are read only while every earlier select and read succeeded; the first
                // failure ends the loop and is returned below.
                for (int record = 0; step.itemCount == 0 && record < records[applet].length; record++) {
                    /**
                     * Turns 0x81 into "81" for the command's first parameter byte.
                     */
                    String p1 = Integer.toHexString(records[applet][record]).toUpperCase();
                    // DF1 answers under the session key only (secure messaging), the others in plain.
                    step = applet == 0
                            ? channel.transmit(CardDataCodec.hexToBytes("08B0" + p1 + "00000004960200000000"))
                            : channel.transmit(CardDataCodec.hexToBytes("00B0" + p1 + "00000000"));
                    if (step.itemCount == 0) {
                        // index advances only on success, so after a full pass each slot holds its
                        // record in the order listed above.
                        files[index++] = applet == 0 ? openSecure(sessionKey, (byte[]) step.response) : (byte[]) step.response;
                    }
                }
                if (step.itemCount != 0) {
                    isoDep.close();
                    return new ResidenceCardResult(step.itemCount, (String) step.statusWord);
                }
            }
            isoDep.close();
            // The update entry from DF2 record 81 only decides the boolean flag: true when its
            // value is not empty.
            byte[] update = tlvValue(files[2], 0);
            byte[] signature = files[5];
            // The DF3 record holds two TLV elements back to back, the check code first and the
            // certificate starting where it ends.
            int certificateStart = tlvEnd(signature, 0);
            // The type flag is 1 when the first byte of the card type value is the character '2',
            // otherwise 0.
            return new ResidenceCardResult(0, ErrorTable.messages.get(0).toString(), tlvValue(files[0], 0), tlvValue(files[1], 0),
                    new SecureKeys(tlvValue(signature, 0), tlvValue(signature, certificateStart), 0), tlvValue(files[3], 0),
                    tlvValue(files[4], 0), update != null && update.length > 0, tlvValue((byte[]) cardType.response, 0)[0] == '2'
                    ? 1 : 0);
        } catch (Exception failure) {
            return new ResidenceCardResult(99999, ErrorTable.messages.get(99999).toString() + " : " + CardDataCodec.exceptionClassName(failure));
        }
    }

    /** 3DES (two keys, CBC, zero IV) over whole blocks. */
    private static byte[] tripleDes(byte[] key, byte[] data, int mode) throws GeneralSecurityException {
        // The 16-byte key K1|K2 is stretched to K1|K2|K1, the two-key form DESede accepts.
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(concat(key, Arrays.copyOf(key, 8)), "DESede"), new IvParameterSpec(new byte[8]));
        // With NoPadding, data that is not a multiple of 8 bytes throws, and the read methods
        // report that as 99999.
        return cipher.doFinal(data);
    }

    /** ISO 9797-1 MAC algorithm 3 (retail MAC) with padding method 2. */
    private static byte[] retailMac(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher des = Cipher.getInstance("DES/CBC/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 8), "DES"), new IvParameterSpec(new byte[8]));
        // Single DES CBC under K1 over the padded data; only the last block is kept.
        byte[] chained = des.doFinal(pad(data));
        byte[] last = Arrays.copyOfRange(chained, chained.length - 8, chained.length);
        Cipher single = Cipher.getInstance("DES/ECB/NoPadding");
        // The last block is then decrypted under K2 and encrypted again under K1, giving the
        // 8-byte MAC.
        single.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 8, 16), "DES"));
        last = single.doFinal(last);
        single.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 8), "DES"));
        return single.doFinal(last);
    }

    /** 80 then zeros up to the next block of 8. */
    private static byte[] pad(byte[] data) {
        // Always adds at least one byte: 5 bytes become 8, 12 become 16, and a full 8 bytes become
        // 16.
        byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        padded[data.length] = (byte) 0x80;
        return padded;
    }

    /** A secure messaging answer (86 [length] 01 [encrypted, padded] 99 02 90 00): the file content. */
    private static byte[] openSecure(byte[] sessionKey, byte[] answer) throws GeneralSecurityException {
        // start is where the element's value begins; the +1 skips the value's first byte before
        // decryption.
        int start = tlvEnd(answer, 0) - tlvValue(answer, 0).length;
        byte[] plain = tripleDes(sessionKey, Arrays.copyOfRange(answer, start + 1, tlvEnd(answer, 0)), Cipher.DECRYPT_MODE);
        int end = plain.length - 1;
        // Trailing zero padding is skipped, leaving end on the 0x80 marker, which copyOf then
        // excludes: 41 42 80 00 00 yields 41 42.
        while (end > 0 && plain[end] == 0) {
            end--;
        }
        return Arrays.copyOf(plain, end);
    }

    /** Where the TLV element at offset ends (tag of one or two bytes, BER length). */
    private static int tlvEnd(byte[] data, int offset) {
        // The tag takes two bytes when the low five bits of the first byte are all set, otherwise
        // one byte.
        int at = offset + ((data[offset] & 0x1F) == 0x1F ? 2 : 1);
        int first = data[at] & 0xFF;
        // Example: 30 81 C8 gives a one-byte tag, then a length byte 200 after 0x81, so the
        // element ends at 1 + 2 + 200 = 203.
        if (first == 0x81) {
            return at + 2 + (data[at + 1] & 0xFF);
        }
        if (first == 0x82) {
            return at + 3 + (((data[at + 1] & 0xFF) << 8) | (data[at + 2] & 0xFF));
        }
        // Any other first byte is itself the length (short form): 04 05 ... ends at 1 + 1 + 5 = 7.
        return at + 1 + first;
    }

    /** The value of the TLV element at offset. */
    private static byte[] tlvValue(byte[] data, int offset) {
        int end = tlvEnd(data, offset);
        int at = offset + ((data[offset] & 0x1F) == 0x1F ? 2 : 1);
        int first = data[at] & 0xFF;
        // The value start is the end minus the value length; for the 0x82 form this works out to
        // at + 3, just past the two length bytes.
        return Arrays.copyOfRange(data, end - (first == 0x81 ? data[at + 1] & 0xFF : first == 0x82 ? end - at - 3 : first), end);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** Reads the file's TLV header (tag of one or two bytes, BER length), then the whole element. */
    private static ApduResult readTlvFile(CardChannel channel, FileIds file) {
        // Five bytes cover the longest header this parser reads, a two-byte tag with a three-byte
        // length.
        ApduResult header = channel.readBinary(file, 5);
        if (header.itemCount != 0) {
            return header;
        }
        // tlvEnd from offset 0 is the element's total size, so the second read asks for the whole
        // file element. Example: header 5F 20 82 01 00 gives 2 + 3 + 256 = 261 bytes.
        return channel.readBinary(file, tlvEnd((byte[]) header.response, 0));
    }
}
