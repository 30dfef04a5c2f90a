package app.chip;

/**
 * Carries no message or cause; only its type signals failure.
 */
public final class ProcessingException2 extends Exception {
    public ProcessingException2() {
    }
}
