/*
 * Static helpers for the chip-reading flow. They turn failures into code strings, build key-value
 * payloads, send KPI error events and adjust insets. Error positions first become small integer
 * indexes, and lookup methods turn those into fixed strings. The lookups throw
 * NullPointerException for indexes outside their range. Two objects, the KPI tracker and the
 * main-thread executor, sit in static fields: each is created on its first request and handed to
 * every later caller.
 */
package app.chip;

import android.os.Handler;
import android.os.Looper;

import app.command.Command;
import app.image.ImageOptions;
import app.insets.InsetValues;
import app.insets.MutableInsets;
import app.kpi.KpiConfig;
import app.lang.Checks;
import app.layout.Padding;
import app.logging.ErrorFormatter;
import app.logging.LogDispatcher;
import app.strings.TextJoiner;
import app.text.StringBuilders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ChipUtils2 {
    public static CardHandler cardHandler;
    public static ReadingState readingState;
    public static PhotoResultProcessor photoResultProcessor;
    /**
     * Set by the first getKpiTracker call and returned by each later one.
     */
    public static ViewLocationInfo kpiTracker;
    public static SessionStore sessionStore;
    /**
     * Set by the first getMainExecutor call, so it keeps the log marker of that call.
     */
    public static KpiReporter mainExecutor;
    public static ActionTask nfcSession;
    public static ResponseErrorMapper readerController;
    public static CryptoHelper pinHandler;

    /**
     * Puts the three longs, i2, and the mode name that AppFactory derives from i3 into
     * CommandParams, then pairs them with i in a Command.
     */
    public static Command createCommand(int i, long j, long j2, long j3, int i2, int i3) {
        return new Command(i, new CommandParams(j, j2, j3, i2, AppFactory.toModeName(i3)));
    }

    /**
     * Maps the error's enum position to a getIcCode index and then to a code string. Several
     * positions share an index: 5 and 51 both give 21, which is "IT13800". Unlisted positions fall
     * to 37, "IT99999". Example: position 3 gives index 2, which gives "IT11002".
     */
    public static String getErrorCodeForCard(ErrorDetail errorDetail, DocumentType2 documentType) {
        int e;
        // ordinal() ties every case to the declaration order of the ErrorCode2 constants, so
        // inserting or reordering constants shifts the mapping.
        switch (((ErrorCode2) errorDetail.type).ordinal()) {
            case 3:
                e = 2;
                break;
            case 4:
                // Position 4 skips getIcCode and appends the sub-code to "IT130", padded to two
                // digits. So 7 gives "IT13007", 12 gives "IT13012", any negative value gives
                // "IT13000", and 123 gives "IT130123".
                StringBuilder e2 = StringBuilders.builder("IT130");
                int i = errorDetail.subCode;
                String valueOf = i > 9 ? String.valueOf(i) : i >= 0 ? StringBuilders.builder("0").append(errorDetail.subCode).toString() : "00";
                e2.append(valueOf);
                return e2.toString();
            case 5:
            case 51:
                e = 21;
                break;
            case 6:
                e = 18;
                break;
            case 7:
                e = 12;
                break;
            case 8:
                e = 13;
                break;
            case 9:
                // Position 9 leads to index 0, for which the method returns null instead of a
                // code.
                e = 0;
                break;
            case 10:
                e = 22;
                break;
            case 11:
                e = 26;
                break;
            case 12:
                e = 27;
                break;
            case 13:
                e = 28;
                break;
            case 15:
                e = 14;
                break;
            case 30:
                e = 15;
                break;
            case 31:
                e = 17;
                break;
            case 32:
                e = 42;
                break;
            case 33:
                e = 38;
                break;
            case 34:
                e = 35;
                break;
            case 35:
                e = 36;
                break;
            case 36:
                e = 39;
                break;
            case 37:
                e = 41;
                break;
            case 38:
                e = 8;
                break;
            case 40:
                e = 1;
                break;
            case 41:
                e = 3;
                break;
            case 42:
                e = 4;
                break;
            case 43:
                e = 5;
                break;
            case 44:
                e = 7;
                break;
            case 45:
                e = 9;
                break;
            case 46:
                e = 23;
                break;
            case 47:
                e = 24;
                break;
            case 48:
                e = 25;
                break;
            case 49:
                // Position 49 depends on the card. My number card gives 47 ("IC91025"), driver
                // license gives 48 ("IC91026"), and any other type gives 37 ("IT99999").
                if (documentType != DocumentType2.MY_NUMBER_CARD) {
                    if (documentType != DocumentType2.DRIVER_LICENSE) {
                        e = 37;
                        break;
                    } else {
                        e = 48;
                        break;
                    }
                } else {
                    e = 47;
                    break;
                }
            case 52:
                e = 6;
                break;
            case 53:
                e = 10;
                break;
            case 54:
                e = 11;
                break;
            case 55:
                e = 29;
                break;
            case 56:
                e = 30;
                break;
            case 57:
                e = 31;
                break;
            case 58:
                e = 32;
                break;
            case 59:
                e = 33;
                break;
            case 60:
                e = 34;
                break;
            default:
                e = 37;
                break;
        }
        // Zero means no code, and getIcCode would throw for it, so it is filtered out here.
        if (e != 0) {
            return getIcCode(e);
        }
        return null;
    }

    // i is a 1-based index; 0 stands for no value
    public static final KeyValuePair createErrorPayload(int i, String str) {
        String str2 = null;
        if (i == 0) {
            // throw null raises a NullPointerException, so a zero index fails here instead of
            // giving a pair.
            throw null;
        }
        int index = i - 1;
        if (index != 3) {
            if (index == 19) {
                str2 = "error";
            }
        } else {
            str2 = "errorCode";
        }
        return new KeyValuePair(str2, str);
    }

    /**
     * Tests the exception types in order and returns the first match. Anything unmatched,
     * including null, becomes NETWORK_ERROR.
     */
    public static ErrorCode3 toErrorType(Exception exc) {
        return exc instanceof TokenExpiredException ? ErrorCode3.TOKEN_EXPIRED : exc instanceof ServerMaintenanceException ? ErrorCode3.MAINTENANCE : exc instanceof InvalidRequestException ? ErrorCode3.SERVER_INVALID_REQUEST : exc instanceof LocalizedErrorException ? ErrorCode3.MAINTENANCE_INVALID_BODY : ErrorCode3.NETWORK_ERROR;
    }

    /**
     * Creates the tracker on the first call and returns that same instance afterwards.
     */
    public static ViewLocationInfo getKpiTracker() {
        if (kpiTracker == null) {
            kpiTracker = new ViewLocationInfo();
        }
        ViewLocationInfo iVar = kpiTracker;
        return iVar;
    }

    /**
     * The KpiReporter is built once and posts to a Handler on the main looper. Later calls return
     * it and ignore their own log marker.
     */
    public static ViewContract getMainExecutor(ChipLogMarker logMarker) {
        if (mainExecutor == null) {
            mainExecutor = new KpiReporter(logMarker, new Handler(Looper.getMainLooper()));
        }
        ViewContract executor = mainExecutor;
        return executor;
    }

    /**
     * Uses the same ordered checks as toErrorType but returns ErrorCode2 values. It adds
     * RestartException, which maps to IC_EXPIRED_DATE. Anything unmatched or null still becomes
     * NETWORK_ERROR.
     */
    public static ErrorCode2 toErrorCode(Exception exc) {
        return exc instanceof TokenExpiredException ? ErrorCode2.TOKEN_EXPIRED : exc instanceof ServerMaintenanceException ? ErrorCode2.MAINTENANCE : exc instanceof InvalidRequestException ? ErrorCode2.SERVER_INVALID_REQUEST : exc instanceof LocalizedErrorException ? ErrorCode2.MAINTENANCE_INVALID_BODY : exc instanceof RestartException ? ErrorCode2.IC_EXPIRED_DATE : ErrorCode2.NETWORK_ERROR;
    }

    /**
     * Sends a KPI error event only when AppFactory resolves a non-zero status code for this
     * document type and str is non-null. Otherwise it returns without logging anything.
     */
    public static void reportKpi(ChipLogMarker logMarker, DocumentType2 documentType, int i, SerializableHolder serializableHolder, String str) {
        int resolveStatusCode = AppFactory.resolveStatusCode(i, documentType, serializableHolder, null);
        String str2 = null;
        ErrorCodeBuilder errorCodeBuilder = resolveStatusCode != 0 ? new ErrorCodeBuilder(18, resolveStatusCode, documentType) : null;
        if (errorCodeBuilder == null || str == null) {
            return;
        }
        KeyValuePair errorResult = errorCodeBuilder.toErrorResult(str);
        String buildKey = errorCodeBuilder.buildKey();
        ArrayList<KeyValuePair> singletonList = CardDependencies.singletonList(errorResult);
        EventLogger eventLogger2 = (EventLogger) logMarker;
        KpiConfig config = eventLogger2.kpiService;
        // Throws NullPointerException before any payload is built if the logger has no KPI config.
        Objects.requireNonNull(config);
        try {
            if (false) {
                throw (FlowException) null;
            }
            // Copies the pairs into a map for the JSON builder. A duplicate key would keep the
            // later value, but only one pair is present here.
            HashMap hashMap = new HashMap();
            for (KeyValuePair keyValuePair : singletonList) {
                hashMap.put(keyValuePair.key, keyValuePair.value);
            }
            str2 = ((JsonEventBuilder) ((SessionMarker2) config.sender)).buildEventJson("eventId", buildKey, hashMap);
        } catch (FlowException exc) {
            // If building the JSON throws FlowException, the payload becomes formatted error text
            // prefixed with the event key. The event is still sent.
            str2 = ErrorFormatter.format(exc, TextJoiner.join("eventId:", buildKey, ", error: "));
        }
        // The event carries the current UTC time in ISO form and the logger's current user id. It
        // is then queued on the logger's scheduler.
        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.nowUtcIso(), eventLogger2.currentUserId());
        builder.payload = str2;
        builder.category = "kpi";
        LogDispatcher.dispatch(eventLogger2, new KpiEvent(builder), eventLogger2.scheduler);
    }

    /**
     * Resolves indexes 1 to 48 to fixed code strings; any other value throws NullPointerException.
     * Index 16 returns only the five-character "IT130", with no sub-code. Example: 14 gives
     * "IT13100".
     */
    public static String getIcCode(int i) {
        switch (i) {
            case 1:
                return "IT11001";
            case 2:
                return "IT11002";
            case 3:
                return "IT11003";
            case 4:
                return "IT11004";
            case 5:
                return "IT11005";
            case 6:
                return "IT11101";
            case 7:
                return "IT12001";
            case 8:
                return "IT12002";
            case 9:
                return "IT12004";
            case 10:
                return "IT12005";
            case 11:
                return "IT12006";
            case 12:
                return "IT12007";
            case 13:
                return "IT12008";
            case 14:
                return "IT13100";
            case 15:
                return "IT13200";
            case 16:
                return "IT130";
            case 17:
                return "IT13400";
            case 18:
                return "IT13500";
            case 19:
                return "IT13600";
            case 20:
                return "IT13700";
            case 21:
                return "IT13800";
            case 22:
                return "IT13999";
            case 23:
                return "IT14001";
            case 24:
                return "IT14003";
            case 25:
                return "IT14004";
            case 26:
                return "IT15000";
            case 27:
                return "IT16001";
            case 28:
                return "IT16999";
            case 29:
                return "IT17001";
            case 30:
                return "IT17002";
            case 31:
                return "IT17004";
            case 32:
                return "IT17008";
            case 33:
                return "IT17016";
            case 34:
                return "IT17032";
            case 35:
                return "IT18001";
            case 36:
                return "IT18002";
            case 37:
                return "IT99999";
            case 38:
                return "IC21101";
            case 39:
                return "IC21103";
            case 40:
                return "IC21205";
            case 41:
                return "IC23001";
            case 42:
                return "IC21001";
            case 43:
                return "IC21011";
            case 44:
                return "IC21201";
            case 45:
                return "IC21202";
            case 46:
                return "IC21203";
            case 47:
                return "IC91025";
            case 48:
                return "IC91026";
            default:
                throw null;
        }
    }

    // i is a 1-based index; 0 stands for no value
    public static final KeyValuePair createKpiErrorPayload(int i, String str) {
        String str2 = null;
        if (i == 0) {
            throw null;
        }
        int index = i - 1;
        if (index != 2) {
            if (index != 3) {
                if (index == 8) {
                    str2 = "errorKpiCode";
                }
            } else {
                str2 = "nfc";
            }
        } else {
            str2 = "errorCode";
        }
        return new KeyValuePair(str2, str);
    }

    /**
     * Returns the input object itself when every side already meets the minimum. Otherwise it
     * returns a new MutableInsets with each side raised to at least the minimum. Example: (0, 10,
     * 5, 0) with minimum (8, 8, 8, 8) gives (8, 10, 8, 8).
     */
    public static final InsetValues coerceAtLeast(InsetValues insetsValues, InsetValues minimumValue) {
        // Only the minimum is checked here; a null insetsValues fails at its first left() call.
        Checks.checkParameter(minimumValue, "minimumValue");
        InsetValues coerced = insetsValues;
        if (!(insetsValues.left() >= minimumValue.left() && insetsValues.top() >= minimumValue.top() && insetsValues.right() >= minimumValue.right() && insetsValues.bottom() >= minimumValue.bottom())) {
            coerced = null;
        }
        return coerced == null ? new MutableInsets(insetsValues.left() < minimumValue.left() ? minimumValue.left() : insetsValues.left(), insetsValues.top() < minimumValue.top() ? minimumValue.top() : insetsValues.top(), insetsValues.right() < minimumValue.right() ? minimumValue.right() : insetsValues.right(), insetsValues.bottom() < minimumValue.bottom() ? minimumValue.bottom() : insetsValues.bottom()) : coerced;
    }

    /**
     * Maps 1 to 10 to fixed strings that are not in suffix order: 2 gives "wa91" and 4 gives
     * "wa11". Any other value throws NullPointerException.
     */
    public static String getWaCode(int i) {
        if (i == 1) {
            return "wa01";
        }
        if (i == 2) {
            return "wa91";
        }
        if (i == 3) {
            return "wa99";
        }
        if (i == 4) {
            return "wa11";
        }
        if (i == 5) {
            return "wa21";
        }
        if (i == 6) {
            return "wa31";
        }
        if (i == 7) {
            return "wa51A";
        }
        if (i == 8) {
            return "wa52";
        }
        if (i == 9) {
            return "wa59";
        }
        if (i == 10) {
            return "wa81";
        }
        throw null;
    }

    public static final boolean isDefaultType(ImageOptions imageOptions) {
        return Checks.areEqual(imageOptions, ImageOptions.DEFAULT);
    }

    public static final String yoCodeOf(int i) {
        return getYoCode(i);
    }

    /**
     * Maps 1 to 20 to fixed strings, and any other value throws NullPointerException. yoCodeOf
     * only forwards to this method.
     */
    public static String getYoCode(int i) {
        if (i == 1) {
            return "yo01";
        }
        if (i == 2) {
            return "yo09";
        }
        if (i == 3) {
            return "yo91";
        }
        if (i == 4) {
            return "yo99";
        }
        if (i == 5) {
            return "yo11";
        }
        if (i == 6) {
            return "yo12";
        }
        if (i == 7) {
            return "yo13";
        }
        if (i == 8) {
            return "yo14";
        }
        if (i == 9) {
            return "yo15";
        }
        if (i == 10) {
            return "yo21";
        }
        if (i == 11) {
            return "yo23";
        }
        if (i == 12) {
            return "yo24";
        }
        if (i == 13) {
            return "yo25";
        }
        if (i == 14) {
            return "yo31";
        }
        if (i == 15) {
            return "yo33";
        }
        if (i == 16) {
            return "yo34";
        }
        if (i == 17) {
            return "yo35";
        }
        if (i == 18) {
            return "yo41";
        }
        if (i == 19) {
            return "yo81";
        }
        if (i == 20) {
            return "yo89";
        }
        throw null;
    }

    /**
     * Copies each padding side into the matching value holder of the insets. Only the insets
     * argument is checked for null.
     */
    public static final void applyInsets(MutableInsets mutableInsets, Padding padding) {
        Checks.checkParameter(mutableInsets, "<this>");
        mutableInsets.left.setValue(padding.left);
        mutableInsets.top.setValue(padding.top);
        mutableInsets.right.setValue(padding.right);
        mutableInsets.bottom.setValue(padding.bottom);
    }
}
