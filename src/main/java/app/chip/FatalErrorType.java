/*
 * Fatal error kinds, each carrying a numeric code and the string resource ids for its title and
 * message. The codes are 0, 2, 3, 4 and 6, so they are not the ordinals.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum FatalErrorType {
    MAINTENANCE(0,
            R.string.fatal_maintenance_title,
            R.string.fatal_maintenance_message),
    SCREEN_TIMEOUT(2, R.string.fatal_screen_timeout_title, R.string.fatal_screen_timeout_message),
    TOKEN_EXPIRED(3, R.string.fatal_token_expire_title,
            R.string.fatal_token_expire_message),
    ERROR(4, R.string.fatal_error_title,
            R.string.fatal_error_message),
    UNSUPPORTED_DEVICE_ERROR(6, R.string.fatal_unsupported_title,
            R.string.fatal_unsupported_message);

    public int code;
    public int messageResId;
    public int titleResId;
    /**
     * The constructor does not set the two text fields, so they stay null until something assigns
     * them.
     */
    public String messageText;
    public String titleText;

    FatalErrorType(final int code, final int titleResId, final int messageResId) {
        this.code = code;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }
}
