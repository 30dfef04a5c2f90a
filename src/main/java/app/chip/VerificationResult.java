package app.chip;

/** The result of a face verification, as the app reads it. */
public interface VerificationResult {
}
