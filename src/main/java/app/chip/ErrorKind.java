/*
 * Lists fatal error kinds, each pairing a numeric code with string resource IDs for a dialog title
 * and message. fromResult turns a ProcessState's error code into one of these kinds by the ordinal
 * of that code, falling back to ERROR when there is no error or the ordinal is not mapped. Codes
 * are not unique: INVALID_RESIDENCE_CARD_FIXED_DIGITAL_SIGN and the three WA_ constants all use
 * 17, so the code alone does not identify a constant.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum ErrorKind {

    MAINTENANCE(0, R.string.fatal_maintenance_title, R.string.fatal_maintenance_message),
    SCREEN_TIMEOUT(2, R.string.fatal_screen_timeout_title, R.string.fatal_screen_timeout_message),
    TOKEN_EXPIRED(3, R.string.fatal_token_expire_title, R.string.fatal_token_expire_message),
    ERROR(4, R.string.fatal_error_title, R.string.fatal_error_message),
    UNSUPPORTED_DEVICE_ERROR(6, R.string.fatal_unsupported_title, R.string.fatal_unsupported_message),
    IC_CHIP_LOCKED_DRIVER_LICENSE(7, R.string.fatal_chip_locked_driver_title, R.string.fatal_chip_locked_driver_message),
    IC_CHIP_LOCKED_MY_NUMBER(8, R.string.fatal_chip_locked_my_number_title, R.string.fatal_chip_locked_my_number_message),
    IC_SPECIAL_DRIVER_LICENSE(9, R.string.fatal_chip_special_driver_license_title, R.string.fatal_chip_special_driver_license_message),
    INVALID_RESIDENCE_CARD_NOT_DIGITAL_SIGN(10, R.string.fatal_chip_special_residence_card_certificate_title, R.string.fatal_chip_special_residence_card_certificate_message),
    INVALID_RESIDENCE_CARD_UNDER_SIX_TEEN(11, R.string.fatal_chip_special_residence_card_under_16_title, R.string.fatal_chip_special_residence_card_under_16_message),
    INVALID_DIGITAL_SIGN_VERIFY(12, R.string.fatal_chip_digital_sign_title, R.string.fatal_chip_digital_sign_message),
    INVALID_IC_EXTERNAL_CHARACTER_SIZE(13, R.string.fatal_chip_external_character_missing_title, R.string.fatal_chip_external_character_missing_message),
    NFC_UNSUPPORTED_DEVICE(14, R.string.fatal_chip_unsupported_nfc_title, R.string.fatal_chip_unsupported_nfc_message),
    INVALID_IC_EXPIRED_DATE(15, R.string.fatal_chip_expired_date_title, R.string.fatal_chip_expired_date_message),
    IC_CHIP_LOCKED_RESIDENCE_CARD(16, R.string.fatal_chip_pin_mismatch_residence_title, R.string.fatal_chip_pin_mismatch_residence_message),
    INVALID_RESIDENCE_CARD_FIXED_DIGITAL_SIGN(17, R.string.fatal_chip_special_residence_card_fixed_certificate_title, R.string.fatal_chip_special_residence_card_fixed_certificate_message),
    CHIP_SPECIAL_UPDATED(21, R.string.fatal_chip_special_updated_title, R.string.fatal_chip_special_updated_message),
    /**
     * The WA_ kinds take their texts from liquid_identify resources and are not returned by
     * fromResult.
     */
    WA_NFC_UNSUPPORTED_DEVICE(17, R.string.liquid_identify_chiperror_dialog_support_title, R.string.liquid_identify_chiperror_dialog_support_text),
    WA_CHIP_IDENTIFY_DENIED(17, R.string.liquid_identify_chiperror_dialog_denied_title, R.string.liquid_identify_chiperror_dialog_denied_text),
    WA_CHIP_IDENTIFY_ERROR(17, R.string.liquid_identify_chiperror_dialog_error_title, R.string.liquid_identify_chiperror_dialog_error_text);

    public int code;
    public String message;
    public int messageResId;
    public String title;
    public int titleResId;

    private ErrorKind(int code, int titleResId, int messageResId) {
        this.code = code;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    /**
     * Starts from ERROR and returns it unchanged when state.error is null, so callers always
     * receive a kind; state itself must be non-null.
     */
    public static ErrorKind fromResult(ProcessState state) {
        ErrorKind result = ERROR;
        StepError reason = state.error;
        if (reason == null) return result;

        // ordinals of the chip error code
        int ordinal = reason.code.ordinal();

        // Several ordinals can share a kind: 16, 17 and 28 all give MAINTENANCE.
        switch (ordinal) {
            case 16:
            case 17:
            case 28:
                result = MAINTENANCE;
                break;
            case 20:
                result = SCREEN_TIMEOUT;
                break;
            case 21:
                result = TOKEN_EXPIRED;
                break;
            case 30:
            // Ordinals 30 and 31 depend on the document kind: ordinal 0 gives
            // IC_CHIP_LOCKED_DRIVER_LICENSE, 1 gives IC_CHIP_LOCKED_MY_NUMBER. A null document
            // kind becomes -1 and, like any other ordinal, leaves ERROR; for example error ordinal
            // 31 with document ordinal 2 returns ERROR.
            case 31: {
                int documentOrdinal = state.documentKind == null ? -1 : state.documentKind.ordinal();
                if (documentOrdinal == 0) {
                    result = IC_CHIP_LOCKED_DRIVER_LICENSE;
                } else if (documentOrdinal == 1) {
                    result = IC_CHIP_LOCKED_MY_NUMBER;
                }
                break;
            }
            case 32:
                result = IC_SPECIAL_DRIVER_LICENSE;
                break;
            case 33:
                result = INVALID_RESIDENCE_CARD_UNDER_SIX_TEEN;
                break;
            case 34:
                result = INVALID_DIGITAL_SIGN_VERIFY;
                break;
            case 35:
                result = INVALID_RESIDENCE_CARD_FIXED_DIGITAL_SIGN;
                break;
            case 36:
                result = INVALID_RESIDENCE_CARD_NOT_DIGITAL_SIGN;
                break;
            case 37:
                result = INVALID_IC_EXTERNAL_CHARACTER_SIZE;
                break;
            case 39:
                result = INVALID_IC_EXPIRED_DATE;
                break;
            case 40:
                result = NFC_UNSUPPORTED_DEVICE;
                break;
            case 51:
                result = IC_CHIP_LOCKED_RESIDENCE_CARD;
                break;
            case 68:
                result = CHIP_SPECIAL_UPDATED;
                break;
            // Unmapped ordinals, such as 38 or 50, keep the ERROR fallback.
            default:
                break;
        }
        return result;
    }

}
