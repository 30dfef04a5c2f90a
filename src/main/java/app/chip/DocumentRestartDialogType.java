/*
 * Settings for the restart and retry dialogs, each given as title, message, button label and icon
 * resource ids.
 */
package app.chip;

import jp.co.jaldevik.my.R;


/**
 * Dialog settings as string and icon resource ids; a zero negative label id means the dialog has
 * only one button.
 */
public enum DocumentRestartDialogType {
    /**
     * The negative label is 0, so this dialog has a single retake button.
     */
    FRONT_AND_DIAGONAL_NOT_MATCH(R.string.document_restart_front_and_diagonal_not_match_error_title, R.string.document_restart_front_and_diagonal_not_match_error_message, R.string.retake_label, 0, R.drawable.ic_caution),
    /**
     * Reuses the mismatch title but shows its own message about no faces found.
     */
    NO_FACE_DETECTED(R.string.document_restart_front_and_diagonal_not_match_error_title, R.string.liquid_verify_document_nofaces_dialog_text, R.string.retake_label, 0, R.drawable.ic_caution),
    /**
     * The only entry with both buttons: retry and cancel.
     */
    NETWORK_ERROR_INIT(R.string.network_error_title, R.string.network_error_retry_message, R.string.retry_label, R.string.cancel_label, R.drawable.ic_caution),
    ;

    /**
     * The fields are declared below the constants but assigned here, an order Java allows.
     */
    DocumentRestartDialogType(int titleResId, int messageResId, int positiveLabelResId, int negativeLabelResId, int iconResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.positiveLabelResId = positiveLabelResId;
        this.negativeLabelResId = negativeLabelResId;
        this.iconResId = iconResId;
    }

    public int negativeLabelResId;
    public int titleResId;
    public int positiveLabelResId;
    public int messageResId;
    public int iconResId;
}
