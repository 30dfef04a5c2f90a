/*
 * Abort-confirmation dialog content for the verify-chip and identify-chip steps: resource ids for
 * title, message, OK and cancel labels and an information icon. Unlike ErrorDialogType, every
 * field here is final, so entries cannot be changed at run time.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum QuitDialogType {
    QUIT_VERIFY_CHIP(R.string.liquid_verify_chip_info_dialog_abort_title, R.string.liquid_verify_chip_info_dialog_abort_text, R.string.ok_label, R.string.cancel_label, R.drawable.ic_information),
    QUIT_IDENTIFY_CHIP(R.string.liquid_identify_chip_info_dialog_abort_title, R.string.liquid_identify_chip_info_dialog_abort_text, R.string.ok_label, R.string.cancel_label, R.drawable.ic_information);

    public final int iconRes;
    public final int messageRes;
    public final int negativeRes;
    public final int positiveRes;
    public final int titleRes;

    private QuitDialogType(int titleRes, int messageRes, int positiveRes, int negativeRes, int iconRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.positiveRes = positiveRes;
        this.negativeRes = negativeRes;
        this.iconRes = iconRes;
    }
}
