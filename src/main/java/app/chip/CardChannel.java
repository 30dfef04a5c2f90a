/*
 * Builds ISO 7816-4 command APDUs and sends them through IsoDep.transceive on an IsoDep that must
 * already be connected; this class never connects or closes it. Every command goes through send,
 * which strips the trailing status word and turns it into an ApduResult. In that result, itemCount
 * holds the reader code (0 for success) and response holds the data bytes. The select, read, PIN
 * and signing helpers chain on send and return the first result whose code is not zero.
 * readCertificate reads four header bytes first and then rereads the whole file at the length they
 * give.
 */
package app.chip;

import android.nfc.tech.IsoDep;

import apdu.ApduResult;
import app.nfc.pin.CardDataCodec;
import app.nfc.pin.ErrorTable;
import app.nfc.pin.FileIds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Sends the ISO 7816-4 commands of the driver's license reader (SELECT, VERIFY, READ BINARY) over
 * a connected IsoDep and turns each status word into a reader result code.
 */
public final class CardChannel {
    public final IsoDep isoDep;

    public CardChannel(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    /** Selects the master file, an applet by its AID, or a file by its id. */
    public ApduResult select(FileIds file) {
        String command;
        // A null id selects the master file with no data field. A four-hex-character id such as
        // "ABCD" gives "00A4020C02ABCD". Any other length is sent as an AID with Lc of half its
        // length in hex, so a ten-character AID gets Lc "05".
        if (file.id == null) {
            command = "00A40000";
        } else if (file.id.length() == 4) {
            command = "00A4020C02" + file.id;
        } else {
            command = "00A4040C" + CardDataCodec.padLeftZeros(Integer.toHexString(file.id.length() / 2), 2) + file.id;
        }
        return send(CardDataCodec.hexToBytes(command), 13999);
    }

    /** Verifies the PIN (ASCII digits) against the PIN file given. */
    public ApduResult verifyData(FileIds pinFile, String pin) {
        // The file id becomes P2, so the header is four bytes only when the id is two hex
        // characters.
        byte[] header = CardDataCodec.hexToBytes("002000" + pinFile.id);
        byte[] pinBytes = pin.getBytes();
        // For PIN "1234" the command is 4 header bytes, Lc 04 and the four ASCII digits, 9 bytes
        // in all.
        byte[] command = Arrays.copyOf(header, header.length + 1 + pinBytes.length);
        command[header.length] = (byte) pinBytes.length;
        System.arraycopy(pinBytes, 0, command, header.length + 1, pinBytes.length);
        return send(command, 13999);
    }

    /** Selects the file and reads length bytes of it, in blocks of at most 256 bytes. */
    public ApduResult readBinary(FileIds file, int length) {
        ApduResult selected = select(file);
        // A failed select is returned as it is, so the caller sees the select's code rather than a
        // read code.
        if (selected.itemCount != 0) {
            return selected;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // For length 600 the loop reads 256 bytes at offset 0000, 256 at 0100 and 88 at 0200. A
        // short answer just moves the next offset by the bytes actually received.
        while (data.size() < length) {
            int offset = data.size();
            int block = Math.min(256, length - offset);
            byte[] command = CardDataCodec.hexToBytes("00B0" + CardDataCodec.padLeftZeros(Integer.toHexString(offset), 4)
                    + CardDataCodec.padLeftZeros(Integer.toHexString(block & 0xFF), 2));
            ApduResult read = send(command, 13999);
            if (read.itemCount != 0) {
                return read;
            }
            byte[] bytes = (byte[]) read.response;
            // A successful answer with no data ends the loop, so a file shorter than length
            // returns what was read instead of looping forever.
            if (bytes.length == 0) {
                break;
            }
            data.write(bytes, 0, bytes.length);
        }
        // The success result may carry fewer bytes than length was asked for.
        return new ApduResult(0, ErrorTable.messages.get(0), data.toByteArray());
    }

    /**
     * 9000 is success; 63Cx (wrong PIN) gives 13300 + x, the attempts left (13300 itself: none left),
     * 6983/6984 (PIN locked) 13400, every other status word the failure code of the command.
     */
    private ApduResult send(byte[] command, int failureCode) {
        byte[] answer;
        try {
            answer = isoDep.transceive(command);
        } catch (IOException e) {
            return new ApduResult(13500, ErrorTable.messages.get(13500), null);
        }
        if (answer == null || answer.length < 2) {
            return new ApduResult(13500, ErrorTable.messages.get(13500), null);
        }
        // The status word is the last two bytes of the answer, and the data returned is everything
        // before them.
        int sw1 = answer[answer.length - 2] & 0xFF;
        int sw2 = answer[answer.length - 1] & 0xFF;
        byte[] data = Arrays.copyOf(answer, answer.length - 2);
        if (sw1 == 0x90 && sw2 == 0x00) {
            return new ApduResult(0, ErrorTable.messages.get(0), data);
        }
        if (sw1 == 0x69 && (sw2 == 0x83 || sw2 == 0x84)) {
            return new ApduResult(13400, ErrorTable.messages.get(13400), data);
        }
        if (sw1 == 0x63 && (sw2 & 0xF0) == 0xC0) {
            // The low nibble is the attempts left. For example, 63C2 gives 13302 and 63C0 gives
            // 13300, and all of them share the message stored under 13300.
            return new ApduResult(13300 + (sw2 & 0x0F), ErrorTable.messages.get(13300), data);
        }
        // Every caller passes 13999, so any status word not matched above becomes 13999 with the
        // data kept.
        return new ApduResult(failureCode, ErrorTable.messages.get(failureCode), data);
    }

    /** Sends a command as it is (the residence card's authentication and reads). */
    public ApduResult transmit(byte[] command) {
        return send(command, 13999);
    }

    /** Selects the applet by its AID (the My Number card's signing applet). */
    public ApduResult selectApplication(FileIds applet) {
        return select(applet);
    }

    /** Selects the PIN file and verifies the PIN (ASCII) against it. */
    public ApduResult verifyPin(FileIds pinFile, String pin) {
        ApduResult selected = select(pinFile);
        if (selected.itemCount != 0) {
            return selected;
        }
        // Unlike verifyData, the PIN file is selected first and P2 is fixed at 80, not taken from
        // the file id.
        return send(command("00200080", pin.getBytes(), false), 13999);
    }

    /** Signs the DigestInfo with the signing key. */
    public ApduResult computeSignature(byte[] digestInfo) {
        ApduResult selected = select(FileIds.SIGNING_KEY);
        if (selected.itemCount != 0) {
            return selected;
        }
        // The trailing Le 00 asks the card to return the signature; a 51-byte DigestInfo gives a
        // 57-byte APDU.
        return send(command("802A0080", digestInfo, true), 13999);
    }

    /** Reads the whole certificate file: its DER header gives the length. */
    public ApduResult readCertificate(FileIds certificate) {
        ApduResult header = readBinary(certificate, 4);
        if (header.itemCount != 0) {
            return header;
        }
        byte[] head = (byte[]) header.response;
        // Bytes 2 and 3 are read as a big-endian length, plus 4 for the tag and length bytes. For
        // a header of 30 82 05 1A that is 4 + 1306 = 1310 bytes, read again from offset 0. If
        // fewer than four bytes came back, only that many are read again.
        int length = head.length < 4 ? head.length : 4 + (((head[2] & 0xFF) << 8) | (head[3] & 0xFF));
        return readBinary(certificate, length);
    }

    private static byte[] command(String header, byte[] data, boolean expectAnswer) {
        byte[] head = CardDataCodec.hexToBytes(header);
        // The length byte holds at most 255, so data up to that size fits this format. When
        // expectAnswer is true, copyOf zero-fills the extra final byte, which becomes Le 00.
        byte[] command = Arrays.copyOf(head, head.length + 1 + data.length + (expectAnswer ? 1 : 0));
        command[head.length] = (byte) data.length;
        System.arraycopy(data, 0, command, head.length + 1, data.length);
        return command;
    }
}
