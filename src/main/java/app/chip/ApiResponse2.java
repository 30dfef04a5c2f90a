/*
 * Mutable holder that pairs a verifier body with a status code and a message; RequestEmitter
 * treats status 201 as success.
 */
package app.chip;

public final class ApiResponse2 {

    public NfcCardVerifier body;
    public int statusCode;
    public String message;

    public ApiResponse2(NfcCardVerifier body, int statusCode, String message) {
        this.body = body;
        this.statusCode = statusCode;
        this.message = message;
    }
}
