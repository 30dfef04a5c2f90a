/*
 * TermsError.of turns this exception into TOKEN_EXPIRED by its type alone.
 */
package app.chip;

/**
 * Carries no message or cause; only its type signals failure.
 */
public final class TokenExpiredException extends Exception {
    public TokenExpiredException() {
    }
}
