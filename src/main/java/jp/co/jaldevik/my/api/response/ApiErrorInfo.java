/*
 * Holds the server's numeric result code and its message, and maps the number to ApiErrorCode on
 * each call. The alias getters and hasError all go through getErrorCode.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Result of a request as the server reports it: a result code and its message. Code 0 (or no
 * result at all) is a normal answer.
 */
public class ApiErrorInfo {
    /**
     * An int defaults to 0, so an object whose code is never set reads as NORMAL.
     */
    public int code;
    public String message;

    public ApiErrorInfo() {
    }

    public ApiErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiErrorCode getErrorCode() {
        return ApiErrorCode.fromCode(code);
    }

    /** The result code (the same as getErrorCode; the screens read it under these names too). */
    public ApiErrorCode getCode() {
        return getErrorCode();
    }

    public ApiErrorCode getErrorType() {
        return getErrorCode();
    }

    public ApiErrorCode getType() {
        return getErrorCode();
    }

    /** Whether the code is anything but a normal answer. */
    public boolean hasError() {
        // Code 0 gives false; code 42 maps to OTHERS and gives true.
        return getErrorCode() != ApiErrorCode.NORMAL;
    }

    /** Result codes of the server. */
    public enum ApiErrorCode {
        NORMAL(0),
        APP_VERSION_ERROR(1),
        HAS_NEW_VERSION(2),
        NONE_LOGIN_SESSION(3),
        LOGIN_SYSTEM_INITIALIZATION(4),
        RE_LOGIN(5),
        USER_IDENTIFIER_EXPIRED(6),
        INPUT_PARAMETER_ERROR(7),
        NOT_AVAILABLE_ERROR(8),
        API_CLOSE(9),
        OTHERS(99);

        private final int code;

        ApiErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /** OTHERS for a code the app does not know. */
        public static ApiErrorCode fromCode(int code) {
            // This scans the values in order, and the OTHERS fallback covers both 99 and any code
            // not listed.
            for (ApiErrorCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return OTHERS;
        }
    }
}
