/*
 * Maps a chip-reading failure to the content of the dialog shown for it. Each constant stores
 * string resource ids for the title, message and positive and negative buttons, plus an icon and
 * an optional NFC settings action. fromErrorInfo picks a constant from the ordinal of a
 * ProcessState's error code. For PIN-lock errors it also uses the document kind, and in that case
 * it copies the error status onto the chosen constant as its retry count.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum ChipErrorType {
    FRONT_AND_DIAGONAL_NOT_MATCH(R.string.document_restart_front_and_diagonal_not_match_error_title, R.string.document_restart_front_and_diagonal_not_match_error_message, R.string.retake_label, 0, R.drawable.ic_caution, null),
    NETWORK_ERROR_INIT(R.string.network_error_title, R.string.network_error_retry_message, R.string.retry_label, R.string.cancel_label, R.drawable.ic_caution, null),
    CHIP_PIN_FORMAT_ERROR(R.string.restart_chip_pin_format_error_driver_title, R.string.restart_chip_pin_format_error_driver_message, R.string.ok_label, 0, R.drawable.ic_caution, null),
    CHIP_PIN_ERROR_DRIVER_LOCKED(R.string.restart_chip_pin_mismatch_driver_title, R.string.restart_chip_pin_mismatch_driver_message, R.string.ok_label, 0, R.drawable.ic_caution, null),
    CHIP_PIN_ERROR_MY_NUMBER_LOCKED(R.string.restart_chip_pin_mismatch_my_number_title, R.string.restart_chip_pin_mismatch_my_number_message, R.string.ok_label, 0, R.drawable.ic_caution, null),
    CHIP_PIN_ERROR_RESIDENCE(R.string.restart_chip_pin_mismatch_residence_title, R.string.restart_chip_pin_mismatch_residence_message, R.string.ok_label, 0, R.drawable.ic_caution, null),
    CHIP_READ_ERROR(R.string.restart_chip_read_error_title, 0, R.string.ok_label, 0, R.drawable.ic_caution, null),
    DISABLE_NFC(R.string.restart_disable_nfc_error_title, R.string.restart_disable_nfc_error_message, R.string.retry_label, R.string.cancel_label, R.drawable.ic_caution, NfcSettingAction.NFC_SETTING_ACTION),
    WA_DISABLE_NFC(R.string.liquid_identify_chiperror_dialog_nfc_title, R.string.liquid_identify_chiperror_dialog_nfc_text, R.string.retry_label, R.string.cancel_label, R.drawable.ic_caution, NfcSettingAction.WA_NFC_SETTING_ACTION),
    WA_CHIP_PIN_ERROR_MY_NUMBER_LOCKED(R.string.liquid_identify_chiperror_dialog_count_title, R.string.liquid_identify_chiperror_dialog_count_text, R.string.ok_label, 0, R.drawable.ic_caution, null),
    ;

    /**
     * Non-null only for the two NFC-disabled entries, DISABLE_NFC and WA_DISABLE_NFC.
     */
    public NfcSettingAction action;
    /**
     * Starts at -1 and is written only by fromErrorInfo for the two lock entries. It lives on the
     * shared enum constant, so the last value written stays visible to every later reader.
     */
    public int retryCount = -1;

    /**
     * Entries with a single button pass 0 as the negative label, and CHIP_READ_ERROR also passes 0
     * as its message.
     */
    ChipErrorType(int titleResId, int messageResId, int positiveLabelResId, int negativeLabelResId, int iconResId, NfcSettingAction action) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.positiveLabelResId = positiveLabelResId;
        this.negativeLabelResId = negativeLabelResId;
        this.iconResId = iconResId;
        this.action = action;
    }

    /**
     * Returns null when there is no error, when the code's ordinal has no case, or when ordinal 4
     * comes with a document kind other than 0 or 1. Example: ordinals 7, 8 and 38 all give
     * CHIP_PIN_FORMAT_ERROR. A null code, or a null documentKind at ordinal 4, makes ordinal()
     * throw.
     */
    public static ChipErrorType fromErrorInfo(ProcessState processState) {
        ChipErrorType errorType = null;
        StepError errorDetail = processState.error;
        if (errorDetail == null) return errorType;
        // error codes and document kinds are told apart by their position in their enums
        switch (errorDetail.code.ordinal()) {
            case 0:
                errorType = FRONT_AND_DIAGONAL_NOT_MATCH;
                break;
            case 1:
            case 2:
            case 14:
                errorType = NETWORK_ERROR_INIT;
                break;
            case 7:
            case 8:
            case 38:
                errorType = CHIP_PIN_FORMAT_ERROR;
                break;
            case 3:
                errorType = DISABLE_NFC;
                break;
            // Ordinal 4 is split by document kind: kind 0 gives CHIP_PIN_ERROR_DRIVER_LOCKED, kind
            // 1 gives CHIP_PIN_ERROR_MY_NUMBER_LOCKED, and other kinds leave the result null.
            case 4:
                switch (processState.documentKind.ordinal()) {
                    case 0:
                        errorType = CHIP_PIN_ERROR_DRIVER_LOCKED;
                        // Example: an error status of 2 sets retryCount to 2 on this constant
                        // until it is next overwritten.
                        errorType.retryCount = errorDetail.status;
                        break;
                    case 1:
                        errorType = CHIP_PIN_ERROR_MY_NUMBER_LOCKED;
                        errorType.retryCount = errorDetail.status;
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                errorType = CHIP_PIN_ERROR_RESIDENCE;
                break;
            case 11:
            case 12:
            case 13:
            case 15:
                errorType = CHIP_READ_ERROR;
                break;
            // Any unlisted ordinal, such as 6, yields null.
            default:
                break;
        }
        return errorType;
    }

    /**
     * These are assigned once in the constructor and are not changed by fromErrorInfo.
     */
    public int iconResId;
    public int messageResId;
    public int negativeLabelResId;
    public int positiveLabelResId;
    public int titleResId;

}
