/*
 * Holds public static references shared across the process together with stateless code lookups.
 * Only connectionCache and instanceHolder are created here, lazily, and release() resets part of
 * the fields to null along with fields held by other classes, so the next lazy getter call builds
 * a fresh object. The other methods translate between codes: step numbers, event and state names,
 * reject reasons, HTTP statuses to exceptions, and ErrorCode2 values to ChipErrorCode. Unknown
 * inputs to the name lookups and to toLegacyCode end in NullPointerException through throw null.
 */
package app.chip2;

import androidx.activity.result.d_2;
import androidx.appcompat.widget.y_2;

import layout.AuthResultKt;

import app.chip.CardDependencies;
import app.chip.EkycException;
import app.chip.ErrorCode2;
import app.chip.ChipUtils2;
import app.chip.ChipErrorCode;
import app.chip.NfcState;
import app.chip.PinInputState;
import app.chip.TokenExpiredException;
import app.chip.InvalidRequestException;
import app.chip.RestartException;
import app.chip.ServerMaintenanceException;
import app.chip.SessionProvider;
import app.chip.AppFactory;
import app.chip.VerifyFactory;
import app.chip.ViewState;
import app.chip.MembershipType;

import app.dispatch.TaskDispatcher;

import app.flow.task.MultiTask;

import app.analytics2.RequestTask;

import biometric.BiometricManager;

import v5.KpiConfig;

public final class LoggerFactory {

    /**
     * All fields are public and non-final; release() clears instanceHolder, retryCache,
     * connectionCache, nfcStateHolder, chipReaderListener and cardConnection, while the other nine
     * keep their values.
     */
    public static ViewState instanceHolder;
    public static TaskDispatcher retryCache;
    public static TaskDispatcher connectionCache;
    public static VerifyFactory statusHolder;
    public static SessionProvider resultHolder;
    public static MembershipType cardReaderSession;
    public static PinInputState pinInputState;
    public static KpiConfig imageCache;
    public static KpiConfig imageBuffer;
    public static RequestTask chipReaderListener;
    public static RequestTask chipListener;
    public static TaskDispatcher digestCache;
    public static NfcState nfcStateHolder;
    public static MultiTask cardConnection;
    public static MultiTask secondaryConnection;

    /**
     * After this, getDefaultCache and getInstance recreate their objects on the next call. Fields
     * in CardDependencies, ChipUtils2, AuthResultKt and AppFactory are reset here as well.
     */
    public static void release() {
        CardDependencies.cardService = null;
        ChipUtils2.kpiTracker = null;
        instanceHolder = null;
        CardDependencies.readerFactory = null;
        AuthResultKt.pendingResult = null;
        retryCache = null;
        connectionCache = null;
        nfcStateHolder = null;
        AppFactory.sessionRepo = null;
        chipReaderListener = null;
        cardConnection = null;
        ChipUtils2.mainExecutor = null;
    }

    /**
     * Lazily creates a TaskDispatcher built with 20 and null and reuses it until release() clears
     * it.
     */
    public static TaskDispatcher getDefaultCache() {
        if (connectionCache == null) {
            connectionCache = new TaskDispatcher(20, null);
        }
        return connectionCache;
    }

    /**
     * Same lazy pattern for ViewState: one instance kept in instanceHolder until release().
     */
    public static ViewState getInstance() {
        if (instanceHolder == null) {
            instanceHolder = new ViewState();
        }
        return instanceHolder;
    }

    /**
     * Adds one to codes 0 through 7, so 3 returns 4 and 7 returns 8; any other code, including 8,
     * throws IllegalStateException.
     */
    public static int toNextCode(int inputCode) {
        return switch (inputCode) {
            case 0 -> 1;
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            case 5 -> 6;
            case 6 -> 7;
            case 7 -> 8;
            default -> throw new IllegalStateException(y_2.a("Unexpected value: ", inputCode));
        };
    }

    /**
     * Maps codes 1 through 14 to event names in groups of guide, pre, high and middle; 0, 15 or a
     * negative code reaches throw null, which throws NullPointerException.
     */
    public static String getCvEventName(int inputCode) {
        if (inputCode == 1) return "cv_guide_start";
        if (inputCode == 2) return "cv_guide_cancel";
        if (inputCode == 3) return "cv_guide_timeout";
        if (inputCode == 4) return "cv_pre_start";
        if (inputCode == 5) return "cv_pre_cancel";
        if (inputCode == 6) return "cv_pre_timeout";
        if (inputCode == 7) return "cv_high_start";
        if (inputCode == 8) return "cv_high_complete";
        if (inputCode == 9) return "cv_high_cancel";
        if (inputCode == 10) return "cv_high_timeout";
        if (inputCode == 11) return "cv_middle_start";
        if (inputCode == 12) return "cv_middle_complete";
        if (inputCode == 13) return "cv_middle_cancel";
        if (inputCode == 14) return "cv_middle_timeout";
        throw null;
    }

    /**
     * Codes 1 through 15 map to face state names, for example 8 to "OK"; anything else throws
     * NullPointerException.
     */
    public static String getFaceStateName(int inputCode) {
        if (inputCode == 1) return "NO_FACE";
        if (inputCode == 2) return "LOOKING_AWAY";
        if (inputCode == 3) return "SMALL_NG";
        if (inputCode == 4) return "TOO_SMALL_NG";
        if (inputCode == 5) return "LARGE_NG";
        if (inputCode == 6) return "TOO_LARGE_NG";
        if (inputCode == 7) return "OUT_OF_FRAME_NG";
        if (inputCode == 8) return "OK";
        if (inputCode == 9) return "ACQUIRING";
        if (inputCode == 10) return "FACE_MOVING";
        if (inputCode == 11) return "NOT_AHHH";
        if (inputCode == 12) return "AHHH";
        if (inputCode == 13) return "NO_BASE";
        if (inputCode == 14) return "FIRST_OK";
        if (inputCode == 15) return "LAST_OK";
        throw null;
    }

    /**
     * Only 1 to 4 are valid; 5 or 0 throws NullPointerException.
     */
    public static String getRejectReason(int inputCode) {
        if (inputCode == 1) return "sunglasses";
        if (inputCode == 2) return "mask";
        if (inputCode == 3) return "liveness";
        if (inputCode == 4) return "exceedRetryLimit";
        throw null;
    }

    /**
     * Passes the three strings straight to d_2.a and returns its StringBuilder.
     */
    public static StringBuilder buildString(String prefix, String middle, String suffix) {
        return d_2.a(prefix, middle, suffix);
    }

    /**
     * Each call builds a new BiometricManager with argument 3; nothing is cached.
     */
    public static BiometricManager newThreadPool() {
        return new BiometricManager(3);
    }

    /**
     * Only 400, 401, 499 and 503 get dedicated exceptions; every other status, such as 500 or 200,
     * gets a plain EkycException. The exception is returned, not thrown.
     */
    public static Exception createException(int statusCode) {
        if (statusCode == 400) {
            return new InvalidRequestException();
        }
        if (statusCode == 401) {
            return new TokenExpiredException();
        }
        if (statusCode == 499) {
            return new RestartException();
        }
        if (statusCode != 503) {
            return new EkycException();
        }
        return new ServerMaintenanceException();
    }

    /**
     * Switches on the ordinal, so the mapping follows ErrorCode2's declaration order: inserting or
     * reordering its constants shifts every case. Ordinals 0 through 43 have their own code and
     * any later one maps to UNEXPECTED.
     */
    public static ChipErrorCode toChipErrorCode(ErrorCode2 error) {
        switch (error.ordinal()) {
            case 0:
                return ChipErrorCode.NFC_UNSUPPORTED_DEVICE;
            case 1:
                return ChipErrorCode.DISABLE_NFC;
            case 2:
                return ChipErrorCode.CHIP_NOT_SET_INTENT;
            case 3:
                return ChipErrorCode.CHIP_NOT_SET_ACTIVITY;
            case 4:
                return ChipErrorCode.CHIP_NOT_INITIALIZED;
            case 5:
                return ChipErrorCode.CHIP_NOT_SET_CARD_INFO;
            case 6:
                return ChipErrorCode.IC_NOT_SET_PIN;
            case 7:
                return ChipErrorCode.IC_NOT_SET_TBS_DATA;
            case 8:
                return ChipErrorCode.CHIP_INVALID_SET_CARD_CONNECTION_TIMEOUT;
            case 9:
                return ChipErrorCode.IC_NOT_SUPPORTED_HASH_ALGORITHM;
            case 10:
                return ChipErrorCode.IC_FAIL_BASE64_DECODE;
            case 11:
                return ChipErrorCode.CHIP_INVALID_PIN_NUM;
            case 12:
                return ChipErrorCode.CHIP_INVALID_PIN_TYPE;
            case 13:
                return ChipErrorCode.CHIP_CANCEL_INPUT_PIN_DIALOG;
            case 14:
                return ChipErrorCode.CHIP_FAILURE_CARD_CONNECTION;
            case 15:
                return ChipErrorCode.CHIP_PIN_LOCK;
            case 16:
                return ChipErrorCode.CHIP_PIN_LOCKED_NUMBER;
            case 17:
                return ChipErrorCode.CHIP_PIN_LOCKED;
            case 18:
                return ChipErrorCode.CHIP_FAILURE_CONNECTION_ERROR;
            case 19:
                return ChipErrorCode.CHIP_PIN_ERROR_RESIDENCE;
            case 20:
                return ChipErrorCode.CHIP_PIN_ERROR_RESIDENCE_LOCKED;
            case 21:
                return ChipErrorCode.CHIP_FAILURE_READ_CARD;
            case 22:
                return ChipErrorCode.CHIP_NOT_SET_APP_ID;
            case 23:
                return ChipErrorCode.CHIP_INVALID_SET_HTTPS_CONNECTION_TIMEOUT;
            case 24:
                return ChipErrorCode.CHIP_INVALID_SET_HTTPS_RESPONSE_TIMEOUT;
            case 25:
                return ChipErrorCode.CHIP_FAILURE_HTTP_ERROR;
            case 26:
                return ChipErrorCode.CHIP_FAILURE_HTTPS_TIMEOUT;
            case 27:
                return ChipErrorCode.CHIP_FAILURE_HTTPS_ERROR;
            case 28:
                return ChipErrorCode.CHIP_FAILURE_BASIC_PERSONAL_INFO_NAME;
            case 29:
                return ChipErrorCode.CHIP_FAILURE_BASIC_PERSONAL_INFO_GENDER;
            case 30:
                return ChipErrorCode.CHIP_FAILURE_BASIC_PERSONAL_INFO_BIRTHDAY;
            case 31:
                return ChipErrorCode.CHIP_FAILURE_BASIC_PERSONAL_INFO_ADDRESS;
            case 32:
                return ChipErrorCode.CHIP_FAILURE_BASIC_PERSONAL_INFO_NAME_EXTRA_CHARACTER;
            case 33:
                return ChipErrorCode.CHIP_FAILURE_BASIC_PERSONAL_INFO_ADDRESS_EXTRA_CHARACTER;
            case 34:
                return ChipErrorCode.INVALID_DIGITAL_SIGN_VERIFY;
            case 35:
                return ChipErrorCode.INVALID_IC_CHIP_RESIDENCE_CARD_DIGITAL_SIGN_CONSTANT;
            case 36:
                return ChipErrorCode.CHIP_FORGOT_PIN;
            case 37:
                return ChipErrorCode.IC_UNEXPECTED;
            case 38:
                return ChipErrorCode.CHIP_INVALID_DATA_BIRTHDAY_FORMAT;
            case 39:
                return ChipErrorCode.INVALID_IC_CHIP_RESIDENCE_CARD_UNDER_SIXTEEN;
            case 40:
                return ChipErrorCode.INVALID_IC_CHIP_RESIDENCE_CARD_DIGITAL_SIGN_NOT_EXIST;
            case 41:
                return ChipErrorCode.INVALID_IC_CHIP_EXTERNAL_CHAR;
            case 42:
                return ChipErrorCode.INVALID_IC_EXTERNAL_CHARACTER_SIZE;
            case 43:
                return ChipErrorCode.CHIP_INVALID_DATA_IMAGE_DECODE;
            default:
                return ChipErrorCode.UNEXPECTED;
        }
    }

    /**
     * Maps 1 to 0, 2 to 1 and 3 to 999; any other code throws NullPointerException.
     */
    public static int toLegacyCode(int inputCode) {
        if (inputCode == 1) {
            return 0;
        }
        if (inputCode == 2) {
            return 1;
        }
        if (inputCode != 3) {
            throw null;
        }
        return 999;
    }
}
