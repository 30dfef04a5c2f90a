/*
 * Each session creates its own attempt counter, starting at zero.
 */
package app.chip;

/**
 * A card's PIN entry session: the failed attempts counted so far.
 */
public class PinSession {
    public PinAttempts attempts = new PinAttempts();
}
