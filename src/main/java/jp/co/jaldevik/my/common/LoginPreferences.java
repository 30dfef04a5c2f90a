/*
 * Reads and writes login state in one private preferences file, reached through the application
 * context, so every caller shares the same file. Setters write a single key with apply, and all
 * removals go through remove, which batches the keys in one editor. Many methods are aliases: get,
 * setLoginMethod, markLoginComplete and several clear and reset names delegate to the same code,
 * so changing one name means checking its aliases too. Login method codes are stored as ints and
 * mapped back with fromCode; notice switches and server flags are stored as strings.
 */
package jp.co.jaldevik.my.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login-related settings kept in the app's SharedPreferences: the chosen login method, failure
 * counters, agreement and guide flags, notification switches and session values.
 */
public class LoginPreferences {
    /**
     * Every method uses this file name. Renaming it means that values stored under the old name
     * are no longer read.
     */
    private static final String PREFS_NAME = "login_preferences";
    private static final String KEY_LOGIN_METHOD = "login_method";
    private static final String KEY_SAVED_LOGIN_METHOD = "saved_login_method";
    private static final String KEY_LOGIN_ID = "login_id";
    private static final String KEY_SESSION_ID = "session_id";
    /**
     * The token, cookies, user cache, login state and pending keys are only ever removed by this
     * class, never written.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_COOKIES = "cookies";
    private static final String KEY_USER_CACHE = "user_cache";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_PENDING = "pending";
    private static final String KEY_FAIL_COUNT = "fail_count";
    private static final String KEY_PASSCODE_FAILURES = "passcode_failures";
    private static final String KEY_FINGERPRINT = "fingerprint_enabled";
    private static final String KEY_TUTORIAL_SHOWN = "tutorial_shown";
    private static final String KEY_USER_GUIDE_COMPLETED = "user_guide_completed";
    private static final String KEY_AGREEMENT_VERSION = "agreement_version";
    private static final String KEY_AGREED = "agreed";
    private static final String KEY_APP_SETTINGS_OPENED = "app_settings_opened";
    private static final String KEY_GOOGLE_PAY_SHOWN = "google_pay_shown";
    private static final String KEY_DETAIL_FIXED_PUSH = "detail_fixed_push";
    private static final String KEY_DETECT_PUSH = "detect_push";
    private static final String KEY_PUSH_NOTICE = "push_notice";
    private static final String KEY_EMAIL_NOTICE = "email_notice";
    private static final String KEY_NOTIFY_MODE = "notify_mode";
    private static final String KEY_ANALYTICS_FLAG = "analytics_flag";
    private static final String KEY_LAST_MESSAGE = "last_message";

    private LoginPreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        // The application context keeps the file lookup independent of the lifetime of the calling
        // activity.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void remove(Context context, String... keys) {
        // One editor and one apply for all the keys, so they disappear together.
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Stored login method; NOT_SETTING when none was chosen yet. */
    public static AppConstants.LoginMethod getLoginMethod(Context context) {
        // Reads the int code through getLoginMethodCode and maps it with fromCode.
        return AppConstants.LoginMethod.fromCode(getLoginMethodCode(context));
    }

    public static AppConstants.LoginMethod get(Context context) {
        return getLoginMethod(context);
    }

    public static int getLoginMethodCode(Context context) {
        return prefs(context).getInt(KEY_LOGIN_METHOD, AppConstants.LoginMethod.NOT_SETTING.getCode());
    }

    public static void setLoginMethodCode(Context context, int code) {
        prefs(context).edit().putInt(KEY_LOGIN_METHOD, code).apply();
    }

    public static void setLoginMethod(Context context, int code) {
        setLoginMethodCode(context, code);
    }

    /**
     * Writes a different key from setLoginMethodCode; getLoginMethod never reads it.
     */
    public static void saveLoginMethod(Context context, int code) {
        prefs(context).edit().putInt(KEY_SAVED_LOGIN_METHOD, code).apply();
    }

    public static void clearLoginMethod(Context context) {
        // Removes only the saved method; the active login method key stays.
        remove(context, KEY_SAVED_LOGIN_METHOD);
    }

    public static String getLoginId(Context context) {
        return prefs(context).getString(KEY_LOGIN_ID, null);
    }

    public static void setLoginId(Context context, String loginId) {
        prefs(context).edit().putString(KEY_LOGIN_ID, loginId).apply();
    }

    public static void setSessionId(Context context, String sessionId) {
        prefs(context).edit().putString(KEY_SESSION_ID, sessionId).apply();
    }

    public static String getSessionId(Context context) {
        return prefs(context).getString(KEY_SESSION_ID, null);
    }

    public static void clearSession(Context context) {
        remove(context, KEY_SESSION_ID);
    }

    public static void clearTokens(Context context) {
        remove(context, KEY_TOKEN);
    }

    public static void clearCookies(Context context) {
        remove(context, KEY_COOKIES);
    }

    public static void clearUserCache(Context context) {
        // Also drops the login id, so getLoginId gives null afterwards.
        remove(context, KEY_USER_CACHE, KEY_LOGIN_ID);
    }

    public static void clearLoginCache(Context context) {
        // This method, clearLoginState, clearFlags, resetFlags, resetPrefs and refreshLoginState
        // all remove only the login state key; they differ by name alone.
        remove(context, KEY_LOGIN_STATE);
    }

    public static void clearLoginState(Context context) {
        remove(context, KEY_LOGIN_STATE);
    }

    public static void clearFlags(Context context) {
        remove(context, KEY_LOGIN_STATE);
    }

    public static void resetFlags(Context context) {
        remove(context, KEY_LOGIN_STATE);
    }

    public static void resetPrefs(Context context) {
        remove(context, KEY_LOGIN_STATE);
    }

    public static void clearPending(Context context) {
        // clearPending, postReset and markPrefsUpdated all just remove the pending key.
        remove(context, KEY_PENDING);
    }

    public static void postReset(Context context) {
        remove(context, KEY_PENDING);
    }

    public static void markPrefsUpdated(Context context) {
        remove(context, KEY_PENDING);
    }

    /** A login succeeded: the failure counters start again from zero. */
    public static void recordLoginSuccess(Context context) {
        // Both counters are removed, so their getters fall back to 0. clearFailures does the same.
        remove(context, KEY_FAIL_COUNT, KEY_PASSCODE_FAILURES);
    }

    public static void markLoginComplete(Context context) {
        recordLoginSuccess(context);
    }

    public static void refreshLoginState(Context context) {
        remove(context, KEY_LOGIN_STATE);
    }

    public static int getFailCount(Context context) {
        return prefs(context).getInt(KEY_FAIL_COUNT, 0);
    }

    public static void incrementFailCount(Context context) {
        // Reads the count, then stores one more: a stored 2 becomes 3, and with nothing stored the
        // result is 1.
        prefs(context).edit().putInt(KEY_FAIL_COUNT, getFailCount(context) + 1).apply();
    }

    public static int getPasscodeFailures(Context context) {
        return prefs(context).getInt(KEY_PASSCODE_FAILURES, 0);
    }

    public static void incrementPasscodeFailures(Context context) {
        // Works like incrementFailCount, but on the passcode counter, which is kept separately.
        prefs(context).edit().putInt(KEY_PASSCODE_FAILURES, getPasscodeFailures(context) + 1).apply();
    }

    public static void clearFailures(Context context) {
        remove(context, KEY_FAIL_COUNT, KEY_PASSCODE_FAILURES);
    }

    public static boolean isFingerprintEnabled(Context context) {
        // Off until it is set.
        return prefs(context).getBoolean(KEY_FINGERPRINT, false);
    }

    public static void setFingerprintEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_FINGERPRINT, enabled).apply();
    }

    public static boolean isTutorialShown(Context context) {
        return prefs(context).getBoolean(KEY_TUTORIAL_SHOWN, false);
    }

    public static void setTutorialShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_TUTORIAL_SHOWN, shown).apply();
    }

    public static void setUserGuideCompleted(Context context, boolean completed) {
        prefs(context).edit().putBoolean(KEY_USER_GUIDE_COMPLETED, completed).apply();
    }

    /** Terms count as accepted once an agreement version, or the agreed flag of the path without the server flag, has been stored. */
    public static boolean isTermsAccepted(Context context) {
        // Either key is enough, so clearing only one of them does not make this false. With
        // neither key stored the result is false.
        return prefs(context).getString(KEY_AGREEMENT_VERSION, null) != null || prefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void setAgreementVersion(Context context, String version) {
        prefs(context).edit().putString(KEY_AGREEMENT_VERSION, version).apply();
    }

    public static void setAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    public static void setAppSettingsOpened(Context context, boolean opened) {
        prefs(context).edit().putBoolean(KEY_APP_SETTINGS_OPENED, opened).apply();
    }

    public static boolean isGooglePayShown(Context context) {
        return prefs(context).getBoolean(KEY_GOOGLE_PAY_SHOWN, false);
    }

    public static void setGooglePayShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_GOOGLE_PAY_SHOWN, shown).apply();
    }

    public static boolean isDetailFixedPushEnabled(Context context) {
        // Defaults to on, like the detect push flag below, unlike the other flags here, which
        // default to off.
        return prefs(context).getBoolean(KEY_DETAIL_FIXED_PUSH, true);
    }

    public static void setDetailFixedPushEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_DETAIL_FIXED_PUSH, enabled).apply();
    }

    public static boolean isDetectPushEnabled(Context context) {
        return prefs(context).getBoolean(KEY_DETECT_PUSH, true);
    }

    public static void setDetectPushEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_DETECT_PUSH, enabled).apply();
    }

    public static void setPushNoticeEnabled(Context context, String value) {
        // Stored as the given text, not as a boolean. This class never reads these two keys.
        prefs(context).edit().putString(KEY_PUSH_NOTICE, value).apply();
    }

    public static void setEmailNoticeEnabled(Context context, String value) {
        prefs(context).edit().putString(KEY_EMAIL_NOTICE, value).apply();
    }

    /** "1" when diagnostic logging was switched on by the server. */
    public static String getNotifyMode(Context context) {
        // This class never writes this key, so the getter gives "0" unless the file already holds
        // a value.
        return prefs(context).getString(KEY_NOTIFY_MODE, "0");
    }

    public static String getAnalyticsFlag(Context context) {
        // Like the notify mode, this defaults to "0" and is never written by this class.
        return prefs(context).getString(KEY_ANALYTICS_FLAG, "0");
    }

    public static void saveLastMessage(Context context, String timestamp) {
        // Keeps the timestamp as unparsed text; this class has no getter for it.
        prefs(context).edit().putString(KEY_LAST_MESSAGE, timestamp).apply();
    }
}
