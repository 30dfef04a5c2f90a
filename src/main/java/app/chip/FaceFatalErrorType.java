/*
 * Maps each fatal screen to its numeric code and to its title and message strings.
 */
package app.chip;

import jp.co.jaldevik.my.R;


/**
 * Fatal screens with a numeric code and title and message resources. Codes 1 and 5 are not used.
 */
public enum FaceFatalErrorType {
    /**
     * The code is separate from the ordinal: MAINTENANCE is ordinal 0 and code 0, but
     * SCREEN_TIMEOUT is ordinal 1 and code 2, so a value found by position differs from one found
     * by code.
     */
    MAINTENANCE(0, R.string.fatal_maintenance_title, R.string.fatal_maintenance_message),
    SCREEN_TIMEOUT(2, R.string.fatal_screen_timeout_title, R.string.fatal_screen_timeout_message),
    TOKEN_EXPIRED(3, R.string.fatal_token_expire_title, R.string.fatal_token_expire_message),
    ERROR(4, R.string.fatal_error_title, R.string.fatal_error_message),
    UNSUPPORTED_DEVICE_ERROR(6, R.string.fatal_unsupported_title, R.string.fatal_unsupported_message);
    public int titleRes;
    public int code;
    /**
     * label and description are never set by the constructor, so they stay null.
     */
    public String label;
    public String description;
    public int messageRes;

    private FaceFatalErrorType(int code, int titleRes, int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.code = code;
    }
}
