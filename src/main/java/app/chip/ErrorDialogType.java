/*
 * Content of three dialogs, each a set of string and drawable resource ids for title, message,
 * positive label, negative label and icon, passed to the constructor in that order.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum ErrorDialogType {
    NETWORK_ERROR_INIT(R.string.network_error_title, R.string.network_error_retry_message, R.string.retry_label, R.string.cancel_label, R.drawable.ic_caution),
    WEBVIEW_ERROR(R.string.liquid_terms_webviewerror_dialog_title, R.string.liquid_terms_webviewerror_dialog_text, R.string.liquid_terms_webviewerror_dialog_buttonlabel_positive, R.string.liquid_terms_webviewerror_dialog_buttonlabel_negative, R.drawable.ic_caution),
    /**
     * Zero is never a valid Android resource id, so this entry carries no negative button label.
     */
    ALREADY_AGREED(R.string.liquid_terms_agreed_dialog_title, R.string.liquid_terms_agreed_text, R.string.liquid_terms_agreed_dialog_buttonlabel, 0, R.drawable.ic_information);

    public int iconRes;
    public int messageRes;
    public int negativeRes;
    public int positiveRes;
    public int titleRes;

    private ErrorDialogType(int titleRes, int messageRes, int positiveRes, int negativeRes, int iconRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.positiveRes = positiveRes;
        this.negativeRes = negativeRes;
        this.iconRes = iconRes;
    }
}
