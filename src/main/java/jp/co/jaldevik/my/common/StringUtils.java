/*
 * Stateless static helpers: null-tolerant emptiness checks for strings and collections, and
 * formatting of numbers, yen amounts and compact date strings. They also fix URL queries and make
 * small Android checks for the network, fingerprint, activity state and the notification
 * permission. Most helpers accept null and return an empty string or false instead of throwing.
 * The parsing ones (toLong, splitDate, formatDayLabel) do not guard their input. Many methods are
 * plain aliases of one implementation, so behaviour changes belong in the method they delegate to.
 */
package jp.co.jaldevik.my.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * String, number, date and small device helpers shared by the screens.
 */
public class StringUtils {
    private static final String YEN = "円";

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean isBlank(String value) {
        // trim removes leading and trailing characters up to U+0020. A string of only spaces or
        // control characters is therefore blank, although isEmpty calls it non-empty.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return !isEmpty(list);
    }

    public static String orDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static String defaultString(String value, String defaultValue) {
        return orDefault(value, defaultValue);
    }

    /** "1" or "true" (any case) is true; null and anything else false. */
    public static boolean isTrue(String value) {
        // The literals come first, so a null value gives false instead of a NullPointerException.
        // "TRUE" is true, while "yes" and "0" are false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean isNumeric(String value) {
        if (isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // Character.isDigit accepts Unicode digits such as full-width ones, not only 0 to 9. A
            // sign or a decimal point makes the value non-numeric, and null and "" are rejected
            // above.
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static Long toLong(String value) {
        // Long.valueOf throws NumberFormatException for null, empty or out-of-range text. Callers
        // must pass a checked value, and even isNumeric lets a 20-digit string through.
        return Long.valueOf(value);
    }

    public static String join(String[] parts) {
        StringBuilder builder = new StringBuilder();
        // Null elements are skipped and no separator is inserted, so {"a", null, "b"} gives "ab".
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static String join(List<String> parts) {
        return join(parts.toArray(new String[0]));
    }

    public static String concat(String[] parts) {
        return join(parts);
    }

    /**
     * A URL joined from a page URL that already has a query and a second query part has a second
     * '?': that one is replaced by the separator.
     */
    public static String appendParam(String url, String separator) {
        // Trace with separator "&": for "p?a=1?b=2", first is 1 and second is 5, giving
        // "p?a=1&b=2". A URL with no '?' or only one is returned as is, and a third '?' is left
        // untouched.
        int first = url.indexOf('?');
        int second = first < 0 ? -1 : url.indexOf('?', first + 1);
        if (second < 0) {
            return url;
        }
        return url.substring(0, second) + separator + url.substring(second + 1);
    }

    public static String applyParamSeparator(String url, String separator) {
        return appendParam(url, separator);
    }

    public static String formatNumber(Number value) {
        if (value == null) {
            return "";
        }
        // Locale.JAPAN groups thousands with commas, so 1234567 becomes "1,234,567". A new
        // formatter is obtained on every call.
        return NumberFormat.getNumberInstance(Locale.JAPAN).format(value);
    }

    public static String formatAmount(Number value) {
        return formatNumber(value);
    }

    /** Shows the amount as "1,234円"; null shows nothing. */
    public static void setAmount(TextView view, Long amount) {
        view.setText(amount == null ? "" : formatNumber(amount) + YEN);
    }

    public static void setAmountText(TextView view, long amount) {
        // The primitive is boxed here, so the null branch of setAmount is never taken from this
        // method.
        setAmount(view, amount);
    }

    /** "yyyyMM" as "yyyy年M月"; any other length is returned unchanged. */
    public static String formatYearMonth(String date) {
        // Only strings of exactly six characters are reformatted, and null becomes "". Parsing the
        // month drops its leading zero: "202403" gives "2024年3月". A non-digit month makes
        // Integer.parseInt throw.
        if (date == null || date.length() != 6) {
            return date == null ? "" : date;
        }
        return date.substring(0, 4) + "年" + Integer.parseInt(date.substring(4, 6)) + "月";
    }

    /** "yyyyMMdd" as "yyyy年M月d日", or without the day when skipDay is set. */
    public static String formatFullDate(String date, boolean skipDay) {
        if (date == null || date.length() != 8) {
            return date == null ? "" : date;
        }
        // This reuses formatYearMonth on the first six characters. "20240305" gives "2024年3月5日",
        // or "2024年3月" when skipDay is set.
        String yearMonth = formatYearMonth(date.substring(0, 6));
        return skipDay ? yearMonth : yearMonth + Integer.parseInt(date.substring(6, 8)) + "日";
    }

    public static String formatDate(String date, boolean skipDay) {
        return formatFullDate(date, skipDay);
    }

    /** "yyyyMMdd" as "M/d"; the style picks "M月d日" when it is not 0. */
    public static String formatDate(String date, int style) {
        if (date == null || date.length() != 8) {
            return date == null ? "" : date;
        }
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        // "20241207" gives "12/7" for style 0, and "12月7日" for any other style value, including
        // negative ones.
        return style == 0 ? month + "/" + day : month + "月" + day + "日";
    }

    /**
     * A "yyyyMMddHHmm" or "yyyyMMdd" time stamp as "yyyy/MM/dd HH:mm" (or "yyyy/MM/dd") followed by
     * the suffix; anything else is returned unchanged.
     */
    public static String formatDate(String date, String suffix) {
        if (date == null) {
            return "";
        }
        // Unlike the other formatters, this one keeps the zero padding: "202403051430" with suffix
        // S gives "2024/03/05 14:30" followed by S. Lengths other than 8 and 12 come back without
        // the suffix.
        if (date.length() == 8 || date.length() == 12) {
            String text = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
            if (date.length() == 12) {
                text += " " + date.substring(8, 10) + ":" + date.substring(10, 12);
            }
            return text + suffix;
        }
        return date;
    }

    /** "yyyy-MM-dd" or "yyyy/MM/dd" split into year, month and day. */
    public static String[] splitDate(String date) {
        // There is no validation. Null throws, and a date without '-' or '/' comes back as a
        // one-element array, which makes formatDayLabel fail when it reads parts[1].
        return date.split("[-/]");
    }

    /** "yyyy-MM-dd" as "M/d". */
    public static String formatDayLabel(String date) {
        String[] parts = splitDate(date);
        // parseInt drops the zero padding, so "2024-03-05" gives "3/5".
        return Integer.parseInt(parts[1]) + "/" + Integer.parseInt(parts[2]);
    }

    /** "M/d～M/d" for two "yyyy-MM-dd" dates. */
    public static String formatPeriod(String startDate, String endDate) {
        return formatDayLabel(startDate) + "～" + formatDayLabel(endDate);
    }

    /** The analytics label of a campaign: "entry" or "info", its serial number and event code. */
    public static String buildCampaignLabel(boolean entry, int serialNumber, String eventCode) {
        // A null event code becomes an empty tail, so (true, 3, null) gives "entry_3_".
        return (entry ? "entry" : "info") + "_" + serialNumber + "_" + orDefault(eventCode, "");
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which Math.round makes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Connection failures and time-outs of a request. */
    public static boolean isNetworkError(Throwable t) {
        // SocketTimeoutException is an IOException, so time-outs count as network errors here,
        // while isTimeout singles them out.
        return t instanceof IOException;
    }

    public static boolean isHandleableError(Throwable t) {
        return isNetworkError(t);
    }

    public static boolean isTimeout(Throwable t) {
        return t instanceof SocketTimeoutException;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOffline(Context context) {
        return !isNetworkAvailable(context);
    }

    /** A dialog can be shown on a live activity only. */
    public static boolean canShowDialog(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A non-activity context, such as the application context, always gives false.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return false;
    }

    /** Logs a screen state that the flow does not expect. */
    public static void reportInvalidState(Context context) {
        Logger.log("InvalidState", context.getClass().getSimpleName());
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the device has a fingerprint sensor with an enrolled fingerprint. */
    @SuppressWarnings("deprecation")
    public static boolean isFingerprintAvailable(Context context) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // All three must hold. A null manager, no sensor or no enrolled fingerprint each give
        // false.
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /** Fingerprint login can be used: the device supports it and the user switched it on. */
    public static boolean isFingerprintEnabled(Context context) {
        // The device check comes first, so the stored setting is read only when fingerprint is
        // available.
        return isFingerprintAvailable(context) && LoginPreferences.isFingerprintEnabled(context);
    }

    /** The extra alert about the useful functions is shown when fingerprint login is available. */
    public static boolean isUsefulFunctionAlertNeeded(Context context) {
        return isFingerprintAvailable(context);
    }

    /**
     * Google Pay can be offered on Android 5 and later, for a credit card, when the account allows
     * it.
     */
    public static boolean isGooglePayAvailable(Context context, int sdkInt, AppConstants.CardType cardType,
                                               Boolean accountAvailable) {
        // The context parameter is not read, and the SDK level comes from the sdkInt argument
        // rather than from Build. A null accountAvailable counts as not allowed.
        return sdkInt >= Build.VERSION_CODES.LOLLIPOP
                && cardType == AppConstants.CardType.NORMAL
                && accountAvailable != null && accountAvailable;
    }

    /**
     * Returns true when the app may go on at once (the notification permission is granted or not
     * needed). Otherwise the permission is requested and the task runs after the request is made
     * (posted, so after the caller's onCreate), since the app works without it; false is returned.
     */
    public static boolean requestPermissionsIfNeeded(Activity activity, Runnable task, String screenName) {
        // Below Android 13 (TIRAMISU) there is no runtime notification permission, so true is
        // returned without any request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        Logger.log("Permission", screenName + " requests POST_NOTIFICATIONS");
        // Request code 1 is what the activity's onRequestPermissionsResult receives. The outcome
        // of the request does not gate the task, which is posted either way.
        activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        new Handler(Looper.getMainLooper()).post(task);
        return false;
    }

    public static boolean tryRunWithRestore(Activity activity, Runnable task, String screenName) {
        // Same as requestPermissionsIfNeeded. The task is run by this path only when false is
        // returned; on true the caller proceeds itself.
        return requestPermissionsIfNeeded(activity, task, screenName);
    }
}
