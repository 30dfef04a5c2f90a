package jp.co.jaldevik.my.api.response;

/**
 * Result of a request as the server reports it: a result code and its message. Code "0" (or no
 * code) is a normal answer.
 */
public class ApiErrorInfo {
    public String code;
    public String message;

    public ApiErrorInfo() {
    }

    public ApiErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiErrorCode getErrorCode() {
        return ApiErrorCode.fromCode(code);
    }

    /** Whether the code is anything but a normal answer. */
    public boolean hasError() {
        return getErrorCode() != ApiErrorCode.NORMAL;
    }

    /** Result codes of the server. */
    public enum ApiErrorCode {
        NORMAL("0"),
        APP_VERSION_ERROR("E001"),
        HAS_NEW_VERSION("E002"),
        NONE_LOGIN_SESSION("E003"),
        LOGIN_SYSTEM_INITIALIZATION("E004"),
        RE_LOGIN("E005"),
        USER_IDENTIFIER_EXPIRED("E006"),
        INPUT_PARAMETER_ERROR("E007"),
        NOT_AVAILABLE_ERROR("E008"),
        API_CLOSE("E009"),
        OTHERS("E999");

        private final String code;

        ApiErrorCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /** NORMAL for no code, OTHERS for a code the app does not know. */
        public static ApiErrorCode fromCode(String code) {
            if (code == null || code.isEmpty()) {
                return NORMAL;
            }
            for (ApiErrorCode value : values()) {
                if (value.code.equals(code)) {
                    return value;
                }
            }
            return OTHERS;
        }
    }
}
