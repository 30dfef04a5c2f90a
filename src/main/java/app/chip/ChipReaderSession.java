/*
 * Keeps the NFC intent of a card that is being held, along with the PINs and timeouts used to read
 * it. A PIN is looked up by type in the map, and defaultPin is the value kept beside it.
 * closeSession drops the intent, so a new one must be assigned before another read.
 */
package app.chip;

import android.content.Intent;

import app.nfc.pin.ErrorTable;

import java.util.HashMap;

/**
 * A card held to the phone (the NFC intent), with the PINs to read it: one per PIN type, and the
 * default PIN for a read whose type has none, and the reader's timeouts.
 */
public class ChipReaderSession {
    public Intent card;
    public final String defaultPin;
    /**
     * Starts empty and is filled by callers; a later put for the same type replaces the earlier
     * PIN.
     */
    public final HashMap<PinType, String> pins = new HashMap<>();
    /** Time the card may take to answer a command, then the verification server's timeouts. */
    public final int timeout = 5000;
    /**
     * Both server timeouts take the shared ApiClient value, so changing that value changes them as
     * well.
     */
    public final int connectTimeout = ApiClient.TIMEOUT_MILLIS;
    public final int readTimeout = ApiClient.TIMEOUT_MILLIS;

    public ChipReaderSession(Intent card, String defaultPin) {
        this.card = card;
        this.defaultPin = defaultPin;
    }

    /** A wrong PIN with attempts left: the PIN may be entered again with the card still held. */
    public boolean isRecoverable(int code) {
        // The decision rests entirely on the error table's retry rule for the code.
        return ErrorTable.isRetryable(code);
    }

    /** The card stays with the session for the next PIN; the reader connects to it on each read. */
    public void keepSession() {
    }

    /** The read is over: the card is let go, and a new read needs it held to the phone again. */
    public void closeSession() {
        // The card is not final for this reason; after closing, it stays null until a new intent
        // is assigned.
        card = null;
    }
}
