/*
 * Two NFC setting actions, each holding in messageResId the string resource id for its message
 * text.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum NfcSettingAction {
    NFC_SETTING_ACTION(R.string.restart_disable_nfc_error_link_word),
    WA_NFC_SETTING_ACTION(R.string.liquid_identify_chiperror_dialog_nfc_android);

    public final int messageResId;

    NfcSettingAction(int messageResId) {
        this.messageResId = messageResId;
    }
}
