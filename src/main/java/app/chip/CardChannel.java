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
        if (file.id == null) {
            command = "00A40000";
        } else if (file.id.length() == 4) {
            command = "00A4020C02" + file.id;
        } else {
            command = "00A4040C" + CardDataCodec.padLeftZeros(Integer.toHexString(file.id.length() / 2), 2) + file.id;
        }
        return send(CardDataCodec.hexToBytes(command), 13101);
    }

    /** Verifies the PIN (ASCII digits) against the PIN file given. */
    public ApduResult verifyData(FileIds pinFile, String pin) {
        byte[] header = CardDataCodec.hexToBytes("002000" + pinFile.id);
        byte[] pinBytes = pin.getBytes();
        byte[] command = Arrays.copyOf(header, header.length + 1 + pinBytes.length);
        command[header.length] = (byte) pinBytes.length;
        System.arraycopy(pinBytes, 0, command, header.length + 1, pinBytes.length);
        return send(command, 13105);
    }

    /** Selects the file and reads length bytes of it, in blocks of at most 256 bytes. */
    public ApduResult readBinary(FileIds file, int length) {
        ApduResult selected = select(file);
        if (selected.itemCount != 0) {
            return selected;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        while (data.size() < length) {
            int offset = data.size();
            int block = Math.min(256, length - offset);
            byte[] command = CardDataCodec.hexToBytes("00B0" + CardDataCodec.padLeftZeros(Integer.toHexString(offset), 4)
                    + CardDataCodec.padLeftZeros(Integer.toHexString(block & 0xFF), 2));
            ApduResult read = send(command, 13102);
            if (read.itemCount != 0) {
                return read;
            }
            byte[] bytes = (byte[]) read.response;
            if (bytes.length == 0) {
                break;
            }
            data.write(bytes, 0, bytes.length);
        }
        return new ApduResult(0, ErrorTable.messages.get(0), data.toByteArray());
    }

    /**
     * 9000 is success; 63Cx (wrong PIN) and 6983/6984 (PIN locked) get their own codes, every other
     * status word the failure code of the command.
     */
    private ApduResult send(byte[] command, int failureCode) {
        byte[] answer;
        try {
            answer = isoDep.transceive(command);
        } catch (IOException e) {
            return new ApduResult(13105, ErrorTable.messages.get(13105), null);
        }
        if (answer == null || answer.length < 2) {
            return new ApduResult(13105, ErrorTable.messages.get(13105), null);
        }
        int sw1 = answer[answer.length - 2] & 0xFF;
        int sw2 = answer[answer.length - 1] & 0xFF;
        byte[] data = Arrays.copyOf(answer, answer.length - 2);
        if (sw1 == 0x90 && sw2 == 0x00) {
            return new ApduResult(0, ErrorTable.messages.get(0), data);
        }
        if (sw1 == 0x69 && (sw2 == 0x83 || sw2 == 0x84)) {
            return new ApduResult(13104, ErrorTable.messages.get(13104), data);
        }
        if (sw1 == 0x63 && (sw2 & 0xF0) == 0xC0) {
            return new ApduResult(13103, ErrorTable.messages.get(13103), data);
        }
        return new ApduResult(failureCode, ErrorTable.messages.get(failureCode), data);
    }
}
