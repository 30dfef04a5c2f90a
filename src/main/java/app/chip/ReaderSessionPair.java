/*
 * Pairs a reader session with an NFC card verifier in two final fields set once by the
 * constructor.
 */
package app.chip;

public final class ReaderSessionPair {
    public final ReaderSession session;
    public final NfcCardVerifier config;

    public ReaderSessionPair(ReaderSession readerSession, NfcCardVerifier nfcConfig) {
        session = readerSession;
        config = nfcConfig;
    }
}
