/*
 * Converts errors between three layers. codeToResult turns a chip library integer into a
 * ChipResult, checking the 15000s and 13300s ranges before exact codes and counting PIN mismatches
 * in the PinSession it is given; exceptionToResult does the same for card data exceptions.
 * toErrorCode turns a result's ChipErrorCode into an SDK ErrorCode2 by enum ordinal, while
 * responseCodeToError and exceptionToErrorType map the server's error code string and request
 * exceptions. The methods are static, and the only state they change is the attempt count in the
 * session's PinAttempts.
 */
package app.chip;

/**
 * The chip read's error rules: a reader result code or a mapping failure becomes a chip result, a
 * chip result an SDK error code, and the server's IC error code an SDK error code.
 */
public final class ChipReadErrors {

    // Converts a numeric chip library result code into a result; 0 means success and gives null.
    public static ChipResult codeToResult(int code, PinSession session) {
        // The initial value only takes effect through case 13800, which leaves it unchanged unless
        // the attempt limit is reached. Every other case assigns errorType.
        ChipErrorCode errorType = ChipErrorCode.FAILURE_PIN_UNMATCHED;
        // The range checks run before the switch, so any code from 15000 to 15999 becomes an HTTP
        // error with value -1, and no single code in that range can be given its own case.
        if (code >= 15000 && code <= 15999) {
            // The original code is dropped; callers see only -1 as the value.
            return new ChipResult(ChipErrorCode.FAILURE_HTTP_ERROR, -1);
        }
        // This range must stay ahead of the switch. For example, 13303 gives
        // FAILURE_PIN_LOCKED_NUMBER with 3 attempts left, and 13300 gives plain
        // FAILURE_PIN_LOCKED. The separate case 13400 lies outside the range.
        if (code >= 13300 && code <= 13399) {
            // The last two digits carry the number of remaining PIN attempts.
            int remaining = code - 13300;
            if (remaining == 0) {
                return new ChipResult(ChipErrorCode.FAILURE_PIN_LOCKED);
            }
            // 13399 gives the largest count this range can carry, 99.
            return new ChipResult(ChipErrorCode.FAILURE_PIN_LOCKED_NUMBER, remaining);
        }
        switch (code) {
            case 0:
                // Success is the only null result, so callers must check for null before reading
                // one; every other path returns a non-null result.
                return null;
            case 11001:
                errorType = ChipErrorCode.UNSUPPORTED_NFC;
                break;
            case 11002:
                errorType = ChipErrorCode.NOT_ENABLE_NFC;
                break;
            case 11003:
                errorType = ChipErrorCode.NOT_SET_INTENT;
                break;
            case 11004:
                errorType = ChipErrorCode.NOT_SET_ACTIVITY;
                break;
            case 11005:
                errorType = ChipErrorCode.NOT_INITIALIZED;
                break;
            case 12001:
                errorType = ChipErrorCode.NOT_SET_CARD_INFO;
                break;
            case 12002:
                errorType = ChipErrorCode.NOT_SET_PIN;
                break;
            case 12003:
                errorType = ChipErrorCode.NOT_SET_TBS_DATA;
                break;
            case 12004:
                errorType = ChipErrorCode.INVALID_SET_CARD_CONNECTION_TIMEOUT;
                break;
            case 12005:
                errorType = ChipErrorCode.NOT_SUPPORTED_HASH_ALGORITHM;
                break;
            case 12006:
                errorType = ChipErrorCode.FAIL_BASE64_DECODE;
                break;
            case 12007:
                errorType = ChipErrorCode.INVALID_PIN_NUM;
                break;
            case 12008:
                errorType = ChipErrorCode.INVALID_PIN_TYPE;
                break;
            case 12101:
                errorType = ChipErrorCode.CANCEL_INPUT_PIN_DIALOG;
                break;
            case 13100:
                errorType = ChipErrorCode.FAILURE_CARD_CONNECTION;
                break;
            case 13200:
                errorType = ChipErrorCode.FAILURE_PIN_LOCK;
                break;
            case 13400:
                // 13400 gives the same FAILURE_PIN_LOCKED as 13300, but through an exact case
                // rather than the range arithmetic.
                errorType = ChipErrorCode.FAILURE_PIN_LOCKED;
                break;
            case 13500:
                errorType = ChipErrorCode.FAILURE_CONNECTION_ERROR;
                break;
            case 13800: {
                // A PIN mismatch counts as locked once ten failed attempts have been recorded.
                PinAttempts attempts = session.attempts;
                // Each 13800 result increments the shared attempt count before comparing, so the
                // tenth mismatch in a row is the first to report locked. With no attempts object
                // the result stays FAILURE_PIN_UNMATCHED and nothing is counted.
                if (attempts != null && ++attempts.count >= 10) {
                    // The session must be non-null for code 13800, since session.attempts is read
                    // before the attempts null check; other codes never touch it. The count is not
                    // reset in this class, so the eleventh and later mismatches also report
                    // locked.
                    errorType = ChipErrorCode.FAILURE_PIN_UNMATCHED_LOCKED;
                }
                break;
            }
            case 13999:
                // 13999 lies outside the 13300 to 13399 range, so it reaches this exact case.
                errorType = ChipErrorCode.FAILURE_READ_CARD;
                break;
            case 14001:
                errorType = ChipErrorCode.NOT_SET_APP_ID;
                break;
            case 14003:
                errorType = ChipErrorCode.INVALID_SET_HTTPS_CONNECTION_TIMEOUT;
                break;
            case 14004:
                errorType = ChipErrorCode.INVALID_SET_HTTPS_RESPONSE_TIMEOUT;
                break;
            case 16001:
                // 16001 and 16999 are matched exactly; any other 16000s code falls to UNEXPECTED,
                // unlike the 15000s, which the range check catches whole.
                errorType = ChipErrorCode.FAILURE_HTTPS_TIMEOUT;
                break;
            case 16999:
                errorType = ChipErrorCode.FAILURE_HTTPS_ERROR;
                break;
            case 17001:
                // Only 17001, 17002, 17004, 17008, 17016 and 17032 are matched; a code such as
                // 17003 falls to the default case.
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_NAME;
                break;
            case 17002:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_GENDER;
                break;
            case 17004:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_BIRTHDAY;
                break;
            case 17008:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_ADDRESS;
                break;
            case 17016:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_NAME_EXTRA_CHARACTER;
                break;
            case 17032:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_ADDRESS_EXTRA_CHARACTER;
                break;
            case 18001:
                errorType = ChipErrorCode.FAILURE_DIGITAL_SIGN_VERIFY;
                break;
            case 18002:
                errorType = ChipErrorCode.FAILURE_NO_DIGITAL_CERTIFICATE;
                break;
            // Any code not listed here, including unknown values in the 11000 to 18000 bands, maps
            // to UNEXPECTED rather than failing.
            default:
                errorType = ChipErrorCode.UNEXPECTED;
                break;
        }
        // Reached only after a break; these results carry no count, unlike the PIN-locked-number
        // and HTTP results.
        return new ChipResult(errorType);
    }

    // Maps a card data exception to a result carrying the matching error code.
    public static ChipResult exceptionToResult(Exception exception) {
        // An exception of none of the listed types keeps UNEXPECTED.
        ChipErrorCode errorType = ChipErrorCode.UNEXPECTED;
        // The instanceof checks run in order and stop at the first match. If one of these
        // exception types extends another, the more specific type must be tested first or it will
        // take the broader mapping.
        if (exception instanceof ChipEngineException) {
            // ChipEngineException is the unchecked exception declared in this package; it gives
            // the birthday format error.
            errorType = ChipErrorCode.INVALID_DATA_BIRTHDAY_FORMAT;
        } else if (exception instanceof ScanException) {
            errorType = ChipErrorCode.INVALID_DATA_EXTERNAL_CHARACTER_FORMAT;
        } else if (exception instanceof DocumentException) {
            errorType = ChipErrorCode.INVALID_DATA_EXTERNAL_CHARACTER_SIZE;
        } else {
            if (exception instanceof KycFailureException) {
                errorType = ChipErrorCode.INVALID_DATA_RESIDENCE_CARD_UNDER_SIXTEEN;
            } else if (exception instanceof FaceVerificationException) {
                errorType = ChipErrorCode.INVALID_DATA_RESIDENCE_CARD_NO_CERTIFICATE;
            } else {
                if (exception instanceof CardReadException) {
                    errorType = ChipErrorCode.INVALID_DATA_IMAGE_DECODE;
                } else if (exception instanceof CardDataException) {
                    errorType = ChipErrorCode.UNEXPECTED;
                }
            }
        }
        errorType.toString();
        exception.getMessage();
        // Results built from exceptions never carry a count value.
        return new ChipResult(errorType);
    }

    /**
     * The mapping follows ChipErrorCode declaration order, so reordering or inserting constants
     * silently changes the result. Ordinals above 43 fall back to UNEXPECTED, and a null error
     * throws NullPointerException.
     */
    public static ErrorCode2 toErrorCode(ChipErrorCode error) {
        // Only the code is converted; any count held in the ChipResult is not part of this
        // mapping.
        switch (error.ordinal()) {
            case 0:
                return ErrorCode2.NFC_UNSUPPORTED_DEVICE;
            case 1:
                return ErrorCode2.DISABLE_NFC;
            case 2:
                return ErrorCode2.CHIP_NOT_SET_INTENT;
            case 3:
                return ErrorCode2.CHIP_NOT_SET_ACTIVITY;
            case 4:
                return ErrorCode2.CHIP_NOT_INITIALIZED;
            case 5:
                return ErrorCode2.CHIP_NOT_SET_CARD_INFO;
            case 6:
                return ErrorCode2.IC_NOT_SET_PIN;
            case 7:
                return ErrorCode2.IC_NOT_SET_TBS_DATA;
            case 8:
                return ErrorCode2.CHIP_INVALID_SET_CARD_CONNECTION_TIMEOUT;
            case 9:
                return ErrorCode2.IC_NOT_SUPPORTED_HASH_ALGORITHM;
            case 10:
                return ErrorCode2.IC_FAIL_BASE64_DECODE;
            case 11:
                return ErrorCode2.CHIP_INVALID_PIN_NUM;
            case 12:
                return ErrorCode2.CHIP_INVALID_PIN_TYPE;
            case 13:
                return ErrorCode2.CHIP_CANCEL_INPUT_PIN_DIALOG;
            case 14:
                return ErrorCode2.CHIP_FAILURE_CARD_CONNECTION;
            case 15:
                return ErrorCode2.CHIP_PIN_LOCK;
            case 16:
                return ErrorCode2.CHIP_PIN_LOCKED_NUMBER;
            case 17:
                return ErrorCode2.CHIP_PIN_LOCKED;
            case 18:
                return ErrorCode2.CHIP_FAILURE_CONNECTION_ERROR;
            case 19:
                return ErrorCode2.CHIP_PIN_ERROR_RESIDENCE;
            case 20:
                return ErrorCode2.CHIP_PIN_ERROR_RESIDENCE_LOCKED;
            case 21:
                return ErrorCode2.CHIP_FAILURE_READ_CARD;
            case 22:
                return ErrorCode2.CHIP_NOT_SET_APP_ID;
            case 23:
                return ErrorCode2.CHIP_INVALID_SET_HTTPS_CONNECTION_TIMEOUT;
            case 24:
                return ErrorCode2.CHIP_INVALID_SET_HTTPS_RESPONSE_TIMEOUT;
            case 25:
                return ErrorCode2.CHIP_FAILURE_HTTP_ERROR;
            case 26:
                return ErrorCode2.CHIP_FAILURE_HTTPS_TIMEOUT;
            case 27:
                return ErrorCode2.CHIP_FAILURE_HTTPS_ERROR;
            case 28:
                return ErrorCode2.CHIP_FAILURE_BASIC_PERSONAL_INFO_NAME;
            case 29:
                return ErrorCode2.CHIP_FAILURE_BASIC_PERSONAL_INFO_GENDER;
            case 30:
                return ErrorCode2.CHIP_FAILURE_BASIC_PERSONAL_INFO_BIRTHDAY;
            case 31:
                return ErrorCode2.CHIP_FAILURE_BASIC_PERSONAL_INFO_ADDRESS;
            case 32:
                return ErrorCode2.CHIP_FAILURE_BASIC_PERSONAL_INFO_NAME_EXTRA_CHARACTER;
            case 33:
                return ErrorCode2.CHIP_FAILURE_BASIC_PERSONAL_INFO_ADDRESS_EXTRA_CHARACTER;
            case 34:
                return ErrorCode2.INVALID_DIGITAL_SIGN_VERIFY;
            case 35:
                return ErrorCode2.INVALID_IC_CHIP_RESIDENCE_CARD_DIGITAL_SIGN_CONSTANT;
            case 36:
                return ErrorCode2.CHIP_FORGOT_PIN;
            case 37:
                return ErrorCode2.IC_UNEXPECTED;
            case 38:
                return ErrorCode2.CHIP_INVALID_DATA_BIRTHDAY_FORMAT;
            case 39:
                return ErrorCode2.INVALID_IC_CHIP_RESIDENCE_CARD_UNDER_SIXTEEN;
            case 40:
                return ErrorCode2.INVALID_IC_CHIP_RESIDENCE_CARD_DIGITAL_SIGN_NOT_EXIST;
            case 41:
                return ErrorCode2.INVALID_IC_CHIP_EXTERNAL_CHAR;
            case 42:
                return ErrorCode2.INVALID_IC_EXTERNAL_CHARACTER_SIZE;
            case 43:
                return ErrorCode2.CHIP_INVALID_DATA_IMAGE_DECODE;
            default:
                return ErrorCode2.UNEXPECTED;
        }
    }

    public static ErrorCode2 responseCodeToError(NfcCardVerifier nfcCardVerifier) {
        if (nfcCardVerifier == null) {
            // A null verifier gives null, the same as an unknown code, so callers cannot tell the
            // two apart from the result.
            return null;
        }
        String errorCode = nfcCardVerifier.path;
        // Response codes not listed here, and a null path, give null, which means there is no
        // chip-specific error for the caller to map.
        if (errorCode != null) {
            // Codes are compared as exact strings, so "5015" matches but "05015" or " 5015" does
            // not.
            switch (errorCode) {
                case "5015":
                    return ErrorCode2.IC_EXPIRED_DATE;
                case "5017":
                    return ErrorCode2.UNSUPPORTED_IC_REGISTRATION_MODE;
                case "5018":
                    return ErrorCode2.CHIP_SPECIAL_UPDATED;
                case "5019":
                    // 5019 gives the same SDK code that toErrorCode gives for ordinal 38, so a
                    // server-side and a chip-side birthday error look the same to callers.
                    return ErrorCode2.CHIP_INVALID_DATA_BIRTHDAY_FORMAT;
                case "5020":
                    return ErrorCode2.CHIP_INVALID_SIGNATURE;
                case "5023":
                    return ErrorCode2.CHIP_INVALID_DATA;
                case "5024":
                    return ErrorCode2.CHIP_DUPLICATED_DATA;
            }
        }
        return null;
    }

    /**
     * A null exception matches no instanceof test and is reported as NETWORK_ERROR.
     */
    public static ErrorCode2 exceptionToErrorType(Exception exception) {
        // The checks run in order and stop at the first match, so if one of these types extends
        // another, the subclass must be tested first.
        if (exception instanceof TokenExpiredException) {
            return ErrorCode2.TOKEN_EXPIRED;
        }
        if (exception instanceof ServerMaintenanceException) {
            return ErrorCode2.MAINTENANCE;
        }
        if (exception instanceof InvalidRequestException) {
            return ErrorCode2.SERVER_INVALID_REQUEST;
        }
        if (exception instanceof LocalizedErrorException) {
            return ErrorCode2.MAINTENANCE_INVALID_BODY;
        }
        if (exception instanceof RestartException) {
            // RestartException gives the same IC_EXPIRED_DATE that server code 5015 gives in
            // responseCodeToError.
            return ErrorCode2.IC_EXPIRED_DATE;
        }
        // Any exception that is not one of the listed types, including unrelated runtime failures,
        // is reported as a network error.
        return ErrorCode2.NETWORK_ERROR;
    }
}
