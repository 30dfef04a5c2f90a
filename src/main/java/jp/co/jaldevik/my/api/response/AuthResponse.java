/*
 * Answer of the additional authentication, carrying its category, code and, on failure, the error
 * detail.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of the additional authentication: its business result (category, code and, on failure,
 * the error detail).
 */
public class AuthResponse extends ApiResponse {
    public AuthStatus status;

    /** Result of the authentication. */
    public static class AuthStatus {
        public String category;
        public String code;
        public ErrorInfo detail;

        public boolean isError() {
            // Failure is decided only by the presence of the detail, whatever the category and
            // code say.
            return detail != null;
        }
    }
}
