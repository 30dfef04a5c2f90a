/*
 * Mutable settings for one card signing read, kept between attempts. The two reset methods differ
 * in what survives: a failed read clears the card intent and every PIN, while a retry clears only
 * the intent.
 */
package app.chip;

import android.content.Intent;

import app.nfc.pin.ErrorTable;

import java.util.HashMap;

/**
 * The My Number card signing read's settings: the NFC intent of the card, the PINs entered, the
 * signing PIN, the card timeout and the hash algorithm.
 */
public class CardSigner {
    public Intent intent;
    /**
     * Cleared in place by reset, so anyone holding this map sees it emptied rather than replaced.
     */
    public HashMap<PinType, String> inputs = new HashMap<>();
    public String pin;
    public int timeout;
    /**
     * SHA-256 unless a caller overwrites it; reset leaves it and timeout unchanged.
     */
    public String hashAlgorithm = "SHA-256";

    /** After a failed read: the card and the PINs are dropped. */
    public void reset() {
        intent = null;
        pin = null;
        inputs.clear();
    }

    /** After a wrong PIN with attempts left: only the card is dropped, to be held again. */
    public void resetForRetry() {
        intent = null;
    }

    public boolean isRetryable(int code) {
        // Delegates to ErrorTable, so which codes allow a retry is decided there, not here.
        return ErrorTable.isRetryable(code);
    }
}
