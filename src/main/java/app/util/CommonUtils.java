/*
 * Static helpers for classifying ServiceError values by ApiErrorCode, turning any throwable into a
 * ServiceError result, resolving theme attributes, blending colors, finding toolbar text views,
 * validating indices and ranges with descriptive messages, reading and writing a Bundle entry, and
 * pulling a nested value out of DER-style tag-length bytes. None of the methods read or write
 * shared state, so they can be called in any order. The error-code helpers read a code only from
 * ServiceError.ApiError. checkRange builds its messages through describeIndexError, and
 * toServiceError and isNotErrorOfType hand off to their counterparts.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import app.auth.state.FormatUtilsKt;
import app.auth.state.ServiceError;
import app.model.ApiErrorCode;

import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import com.google.android.material.resources.MaterialAttributes;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okio.ByteString;

public class CommonUtils {

    public static Thread thread;

    /**
     * Linear scan that returns on the first match; an empty array gives false and a null array
     * throws.
     */
    public static boolean contains(int[] array, int key) {
        for (int element : array) {
            if (element == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an ApiError carries a code, so every other ServiceError subtype yields null rather than
     * a default code.
     */
    public static final ApiErrorCode getErrorType(ServiceError serviceError) {
        Intrinsics.checkNotNullParameter(serviceError, "<this>");
        Intrinsics.checkNotNullParameter(serviceError, "<this>");
        if (serviceError instanceof ServiceError.ApiError) {
            return ((ServiceError.ApiError) serviceError).getErrorType();
        }
        return null;
    }

    /**
     * Falls back to defaultValue when the theme of the context does not define the attribute.
     */
    public static int resolveAttributeData(Context context, int attr, int defaultValue) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        return typedValue != null ? typedValue.data : defaultValue;
    }

    /**
     * Unlike resolveAttributeData there is no fallback value; the canonical class name of the view
     * is passed along with the attribute.
     */
    public static int resolveAttributeForView(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * Checks only direct children of the toolbar and returns the first TextView whose text equals
     * the given text; TextUtils.equals also treats two nulls as equal. Returns null when nothing
     * matches.
     */
    public static TextView findTextViewByText(Toolbar toolbar, CharSequence text) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), text)) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * Non-ApiError errors always give false, whatever codes are passed.
     */
    public static final boolean isErrorOfType(ServiceError serviceError, ApiErrorCode... errorTypes) {
        Intrinsics.checkNotNullParameter(serviceError, "<this>");
        Intrinsics.checkNotNullParameter(errorTypes, "errorType");
        if (serviceError instanceof ServiceError.ApiError) {
            return FormatUtilsKt.containsAny(((ServiceError.ApiError) serviceError).getErrorType(),
                    Arrays.copyOf(errorTypes, errorTypes.length));
        }
        return false;
    }

    /**
     * Plain negation of isErrorOfType, so any non-ApiError error gives true here.
     */
    public static final boolean isNotErrorOfType(ServiceError serviceError, ApiErrorCode... errorTypes) {
        Intrinsics.checkNotNullParameter(serviceError, "<this>");
        return !isErrorOfType(serviceError, Arrays.copyOf(errorTypes, errorTypes.length));
    }

    /**
     * Only LOGIN_METHOD_RESET and APP_VERSION_ERROR count as resettable; any other code or error
     * type gives false.
     */
    public static final boolean isResettableError(ServiceError serviceError) {
        Intrinsics.checkNotNullParameter(serviceError, "<this>");
        if (!(serviceError instanceof ServiceError.ApiError)) {
            return false;
        }
        List resettableTypes = CollectionsKt.mutableListOf(new ApiErrorCode[]{ApiErrorCode.LOGIN_METHOD_RESET, ApiErrorCode.APP_VERSION_ERROR});
        ServiceError.ApiError apiError = (ServiceError.ApiError) serviceError;
        Iterator it = resettableTypes.iterator();
        while (it.hasNext()) {
            if (((ApiErrorCode) it.next()) == apiError.getErrorType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The overlay alpha is scaled by alpha, e.g. 0.5 on an opaque overlay gives 128, before
     * compositing it over the background.
     */
    public static int blendColorWithAlpha(int overlayColor, int backgroundColor, float alpha) {
        // With alpha 0 the overlay becomes fully transparent and the background comes back
        // unchanged.
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(alpha * ((float) Color.alpha(overlayColor)))),
                backgroundColor);
    }

    // Alternates characters of both strings; first may be at most one character longer than second.
    public static String interleave(String first, String second) {
        // Example: "abc" and "de" give a difference of 1 and produce "adbec"; "ab" and "abc" give
        // -1 and throw.
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        // The buffer is sized to the exact combined length, since every character of both strings
        // is copied once.
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Same as asErrorResult, under the name the Resource helpers call.
     */
    public static final ServiceError toServiceError(Throwable throwable) {
        return asErrorResult(throwable);
    }

    /**
     * A ServiceError is returned as-is; cancellation and socket timeouts both become the shared
     * NoData instance, and every other throwable is wrapped in Unknown.
     */
    public static final ServiceError asErrorResult(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        if (throwable instanceof ServiceError) {
            return (ServiceError) throwable;
        }
        return (throwable instanceof CancellationException) || (throwable instanceof SocketTimeoutException) ? ServiceError.NoData.INSTANCE : new ServiceError.Unknown(throwable);
    }

    /**
     * Returns the index itself when 0 <= index < size. Example: index 5 with size 3 throws
     * IndexOutOfBoundsException "index (5) must be less than size (3)"; a negative size with a
     * non-negative index throws IllegalArgumentException instead.
     */
    public static int checkIndex(int index, int size, String desc) {
        if (index >= 0 && index < size) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = String.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            message = String.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Always writes under the key "value": Double and Long keep their numeric type, while anything
     * else, Integer included, is stored through toString. A null value throws.
     */
    public static void putBundleValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * A missing key or a stored null gives defaultValue. Subclasses of type are accepted through
     * isAssignableFrom, and any other stored type throws IllegalStateException naming the key, the
     * expected type and the actual type.
     */
    public static <T> T getBundleValue(Bundle bundle, String key, Class<T> type, T defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return type.cast(value);
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
    }

    /**
     * Valid when 0 <= start <= end <= size, so end may equal size. Example: start 2, end 1, size 5
     * reports end less than start; start 6 with size 5 reports the start index.
     */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException((start < 0 || start > size) ? describeIndexError(start, size, "start index") : (end < 0 || end > size) ? describeIndexError(end, size, "end index") : String.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    /**
     * Unlike checkIndex, the message allows index == size, matching the end bound in checkRange.
     */
    public static String describeIndexError(int index, int size, String desc) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return String.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        throw new IllegalArgumentException("negative size: " + size);
    }

    // Locates the tag in the hex dump, skips its length field and returns the bytes of the nested value.
    public static byte[] extractDerValue(byte[] encodedDer, String tagHex) {
        int contentHexLength;
        // The bytes are uppercased hex, two characters per byte, so tagHex must be uppercase to
        // match and all offsets below count hex characters.
        String hex = ByteString.of(encodedDer).hex().toUpperCase(Locale.ROOT);
        byte[] empty = new byte[0];
        int tagIndex = hex.indexOf(tagHex);
        if (tagIndex < 0) {
            return empty;
        }
        // Skips the tag and one further byte to reach the outer length byte. Example: a
        // two-character tag found at 0 puts the length byte at characters 4 to 5.
        int stringLength = tagIndex + tagHex.length() + 2;
        if (stringLength + 2 > hex.length()) {
            return empty;
        }
        Byte lengthByte = (byte) Integer.parseInt(hex.substring(stringLength, stringLength + 2), 16);
        // Short form, high bit clear: skip the length byte and one more byte, so the example moves
        // to 8. Long form: also skip the following length bytes, whose count is in the low seven
        // bits.
        if ((lengthByte.byteValue() & 128) == 0) {
            stringLength += 4;
        } else {
            stringLength = ((lengthByte.byteValue() & Byte.MAX_VALUE) * 2) + stringLength + 4;
        }
        int totalLengthStart = stringLength;
        int totalLengthEnd = totalLengthStart + 2;
        if (totalLengthEnd > hex.length()) {
            return empty;
        }
        Byte contentLenByte = (byte) Integer.parseInt(hex.substring(totalLengthStart, totalLengthEnd), 16);
        if ((contentLenByte.byteValue() & 128) == 0) {
            // Short form: the byte itself is the content length. Example: 0x03 at characters 8 to
            // 9 gives 6 hex characters, so the value is read from characters 10 to 15.
            contentHexLength = Integer.parseInt(hex.substring(totalLengthStart, totalLengthEnd), 16) * 2;
        } else {
            Byte valueSignificance = (byte) (contentLenByte.byteValue() & Byte.MAX_VALUE);
            if (valueSignificance.byteValue() == 0) {
                return empty;
            }
            int valueStart = totalLengthEnd;
            // Formatting and reparsing yields the same count of length bytes, doubled to hex
            // characters.
            int valueSignificanceInt = Integer.parseInt(String.format("%02X", Byte.valueOf(valueSignificance.byteValue())), 16) * 2;
            if (valueSignificanceInt > hex.length() - valueStart) {
                return empty;
            }
            BigInteger contentLength = new BigInteger(hex.substring(valueStart, valueStart + valueSignificanceInt), 16);
            totalLengthEnd += valueSignificanceInt;
            // The content length is parsed as an unbounded BigInteger and rejected if it exceeds
            // the bytes that remain, so intValue below cannot overflow.
            if (contentLength.compareTo(BigInteger.valueOf((hex.length() - totalLengthEnd) / 2)) > 0) {
                return empty;
            }
            contentHexLength = contentLength.intValue() * 2;
        }
        // Any truncated or inconsistent input returns the empty array instead of throwing.
        if (contentHexLength > hex.length() - totalLengthEnd) {
            return empty;
        }
        return ByteString.decodeHex(hex.substring(totalLengthEnd, totalLengthEnd + contentHexLength)).toByteArray();
    }
}
