package app.chip;

import jp.co.jaldevik.my.R;

/**
 * Fatal error screens, each given title and message resource ids. The title and message strings
 * start as null.
 */
public enum FatalErrorType {
    MAINTENANCE(R.string.fatal_maintenance_title, R.string.fatal_maintenance_message),
    TOKEN_EXPIRED(R.string.fatal_token_expire_title, R.string.fatal_token_expire_message),
    ERROR(R.string.fatal_error_title, R.string.fatal_error_message);
    
    public int titleResId;
    public int messageResId;
    public String title;
    public String message;

    private FatalErrorType(int titleResId, int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }
}
