/*
 * One int counter that starts at zero and is changed by callers.
 */
package app.chip;

/**
 * Failed PIN attempts counted across reads.
 */
public class PinAttempts {
    public int count;
}
