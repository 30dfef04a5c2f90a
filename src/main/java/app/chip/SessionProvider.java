/*
 * Contract for an object that can run and can supply an NfcCardVerifier.
 */
package app.chip;

public interface SessionProvider {
    void run();

    NfcCardVerifier get();
}
