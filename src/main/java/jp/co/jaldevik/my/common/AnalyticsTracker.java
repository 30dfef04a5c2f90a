/*
 * Wraps the static Adobe Analytics calls. Screen views go through trackScreen to
 * Analytics.trackState. User actions go through trackAction, which packs an optional label and
 * screen name into the context data sent with Analytics.trackAction, and the nested enums supply
 * the fixed action, label and category strings callers pass in. After a login, setAuthCookies
 * copies the answer's Set-Cookie headers into the WebView CookieManager under the API base URL,
 * then records the given key in private preferences. The many other methods only forward into
 * these few paths, so behavior changes belong in the method they forward to.
 */
package jp.co.jaldevik.my.common;

import android.content.Context;
import android.webkit.CookieManager;

import com.adobe.mobile.Analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.AccountInfo;

import retrofit2.Response;

/**
 * Access analysis: screen views and user actions sent to Adobe Analytics, and the login method
 * and session cookies that the web pages need after a login.
 */
public class AnalyticsTracker {
    /**
     * Context-data keys under which trackAction sends the label and the screen name.
     */
    private static final String KEY_LABEL = "label";
    private static final String KEY_SCREEN = "screen";
    /**
     * Preference file and entry that hold the key stored by setUserCookie.
     */
    private static final String PREFS_NAME = "analytics_tracker";
    private static final String KEY_USER = "user_key";

    /**
     * Only static members; the class is never instantiated.
     */
    private AnalyticsTracker() {
    }

    /** Actions sent with trackEvent; the value is the Adobe action name. */
    public enum AnalyticsEvent {
        /**
         * Each string is the action name sent verbatim to Analytics.trackAction, so changing a
         * string changes what the reports record, while renaming the constant does not.
         */
        ACCOUNT_BALANCE_CANCEL("account_balance_cancel"),
        ACCOUNT_BALANCE_CHANGE("account_balance_change"),
        ACCOUNT_BALANCE_ONLINE("account_balance_online"),
        ACCOUNT_BALANCE_RELEASED("account_balance_released"),
        BADGE_TAP("badge_tap"),
        CAMPAIGN_CATEGORY("campaign_category"),
        CAMPAIGN_CLICK("campaign_click"),
        CANCEL("cancel"),
        CLOSE("close"),
        CONTINUE("continue"),
        DETAILS_GOOGLEPAY_TAP("details_googlepay_tap"),
        FUSEI_CHECK("fusei_check"),
        GOOGLEPAY_GUIDE_TAP("googlepay_guide_tap"),
        GOOGLE_PAY_APP_ID_CONFIRM("google_pay_app_id_confirm"),
        GOOGLE_PAY_APP_SETTING_CONFIRM("google_pay_app_setting_confirm"),
        GOOGLE_PAY_MAIN_CARD_ERROR("google_pay_main_card_error"),
        GOOGLE_PAY_MAIN_CARD_SETTING("google_pay_main_card_setting"),
        HOW_TO_LOGIN("how_to_login"),
        INVALID_DETECT_PUSH_OFF("invalid_detect_push_off"),
        INVALID_DETECT_PUSH_ON("invalid_detect_push_on"),
        LIVING_COST("living_cost"),
        LOGIN_COMPLETION("login_completion"),
        LOGIN_ERROR("login_error"),
        LOGIN_GUIDE("login_guide"),
        MYJCB_PAY_HISTORY("myjcb_pay_history"),
        MYJCB_PAY_HOW_TO_USE("myjcb_pay_how_to_use"),
        PAYMENT_LIST_TAP("payment_list_tap"),
        POINT_CHARGE_LINK("point_charge_link"),
        PUSH_STATE_OFF("push_state_off"),
        PUSH_STATE_ON("push_state_on"),
        RETENTION_MEASURES_CONTENTS("retention_measures_contents"),
        SETUP_GOOGLEPAY_TAP("setup_googlepay_tap"),
        SUPPORT_TAP("support_tap"),
        TOP_CHANGE_PAYMENT_TAP("top_change_payment_tap"),
        TOP_GOOGLEPAY_SETUP_TAP("top_googlepay_setup_tap"),
        USE_GUIDE_TAP("use_guide_tap"),
        X_BOTTOM("x_bottom");

        private final String value;

        AnalyticsEvent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Labels of the payment list actions. */
    public enum AnalyticsLabel {
        CHANGE_PAYMENT("change_payment"),
        PAID_THISTIME("paid_thistime"),
        SHOW_CSV("show_csv"),
        SHOW_PDF("show_pdf"),
        USED_AMOUNT("used_amount");

        private final String value;

        AnalyticsLabel(String value) {
            this.value = value;
        }

        /**
         * value() and getLabel() return the same string.
         */
        public String value() {
            return value;
        }

        public String getLabel() {
            return value;
        }
    }

    /** Items that carry a badge. */
    public enum AnalyticsItem {
        OTHER("other"),
        TAXRETURN("taxreturn"),
        NOTIFICATION("notification"),
        CMS("cms"),
        MEISAI("meisai");

        private final String value;

        AnalyticsItem(String value) {
            this.value = value;
        }

        /**
         * getId, getLabel and getValue all return the same stored string.
         */
        public String getId() {
            return value;
        }

        public String getLabel() {
            return value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Tabs of the guide screens. */
    public enum AnalyticsTab {
        TUTORIAL("tutorial"),
        HELP("help");

        private final String label;

        AnalyticsTab(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /** Badge categories. */
    public enum BadgeCategory {
        CAMPAIGN("campaign");

        private final String value;

        BadgeCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Content categories. */
    public enum AnalyticsCategory {
        PUSH("push");

        private final String value;

        AnalyticsCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Start and end of a tracked sequence. */
    public enum TrackingEvent {
        START("start"),
        END("end");

        private final String name;

        TrackingEvent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** Sends a screen view. */
    public static void trackScreen(String screenName) {
        // A fresh empty map is passed on every call, so screen views carry no context data.
        Analytics.trackState(screenName, new HashMap<String, Object>());
    }

    /**
     * Sends the screen id's name, not its SP code; e.g. SPLASH sends "splash".
     */
    public static void trackScreen(Context context, AppConstants.ScreenId screenId) {
        trackScreen(screenId.getScreenName());
    }

    /**
     * track, trackState, sendScreen, sendScreenView and logScreen all pass the name unchanged to
     * trackScreen.
     */
    public static void track(String screenName) {
        trackScreen(screenName);
    }

    public static void trackState(String screenName) {
        trackScreen(screenName);
    }

    public static void sendScreen(String screenName) {
        trackScreen(screenName);
    }

    public static void sendScreenView(String screenName) {
        trackScreen(screenName);
    }

    public static void logScreen(String screenName) {
        trackScreen(screenName);
    }

    /** Sends an action with an optional label. */
    public static void trackEvent(AnalyticsEvent event, String label) {
        // event must not be null, since its value is read here; label may be null and is then left
        // out of the context data.
        trackAction(event.getValue(), label, null);
    }

    /**
     * A raw action string, sent with no label and no screen.
     */
    public static void trackEvent(String action) {
        trackAction(action, null, null);
    }

    public static void track(AnalyticsEvent event, String label) {
        trackEvent(event, label);
    }

    public static void sendEvent(AnalyticsEvent event, String label) {
        trackEvent(event, label);
    }

    public static void logEvent(AnalyticsEvent event, String label) {
        trackEvent(event, label);
    }

    /** Sends an action with a label and the screen it happened on. */
    public static void trackEvent(AnalyticsEvent event, String label, String screenName) {
        // Same path as the two-argument form, but the screen name is also added to the context
        // data.
        trackAction(event.getValue(), label, screenName);
    }

    public static void track(AnalyticsEvent event, String label, String screenName) {
        trackEvent(event, label, screenName);
    }

    public static void sendEvent(AnalyticsEvent event, String label, String screenName) {
        trackEvent(event, label, screenName);
    }

    public static void sendEventWithScreen(AnalyticsEvent event, String label, String screenName) {
        trackEvent(event, label, screenName);
    }

    public static void trackWithScreen(AnalyticsEvent event, String label, String screenName) {
        trackEvent(event, label, screenName);
    }

    /**
     * The category travels in the label slot of the context data, not under a key of its own.
     */
    public static void trackContent(AnalyticsEvent event, String category, String screenName) {
        trackEvent(event, category, screenName);
    }

    /** Sends a free-form log action. */
    public static void sendLog(String message) {
        // The message itself becomes the action name, with no context data.
        trackAction(message, null, null);
    }

    private static void trackAction(String action, String label, String screenName) {
        // A new map on every call, so a label or screen from one action never carries over into
        // the next.
        Map<String, Object> data = new HashMap<>();
        // A null label or screen name is left out of the map rather than sent as a null value.
        if (label != null) {
            data.put(KEY_LABEL, label);
        }
        if (screenName != null) {
            data.put(KEY_SCREEN, screenName);
        }
        Analytics.trackAction(action, data);
    }

    /** The name of a login method as sent with the login cookies. */
    public static String toTrackingName(AppConstants.LoginMethod method) {
        // Lowercased enum name; e.g. PASSWORD_ONLY gives "password_only". The numeric code and the
        // label are not used.
        return method == null ? "" : method.name().toLowerCase();
    }

    public static String buildKey(AppConstants.LoginMethod method) {
        return toTrackingName(method);
    }

    public static String encodeHash(AppConstants.LoginMethod method) {
        return toTrackingName(method);
    }

    /**
     * Returns the lowercased login-method name through toTrackingName.
     */
    public static String getUserId(AppConstants.LoginMethod method) {
        return toTrackingName(method);
    }

    /** A user id as sent to analytics: its hash, never the id itself. */
    public static String hashUserId(String userId) {
        // Same result as AnalyticsLogger.hash: 64 hex characters, or "" for a null id.
        return AnalyticsLogger.hash(userId);
    }

    public static String hashUserIdWithSalt(String userId) {
        // Prefixes "salt:" before hashing, so "abc" hashes "salt:abc" and never matches
        // hashUserId("abc"); two ids can only be compared if both went through the same method.
        return AnalyticsLogger.hash("salt:" + userId);
    }

    /**
     * Copies the cookies that the login answer set into the web view's cookie store, so the web
     * pages opened afterwards share the session; the key (login method) is stored with them.
     */
    public static void setAuthCookies(Response<AccountInfo> response, String key, Context context) {
        // Every Set-Cookie header value of the answer, in header order.
        List<String> cookies = response.headers().values("Set-Cookie");
        CookieManager manager = CookieManager.getInstance();
        // Each cookie is registered against the API base URL, not against any URL of its own.
        String url = ApiClient.getBaseUrl(context);
        for (String cookie : cookies) {
            manager.setCookie(url, cookie);
        }
        // flush writes the cookie store to persistent storage at once instead of waiting for its
        // own periodic save.
        manager.flush();
        // Runs after the cookie loop, so the key is stored even when the answer set no cookies.
        setUserCookie(key, context);
    }

    /**
     * This method and the ones below up to setUserCookie all run setAuthCookies unchanged.
     */
    public static void setSessionCookies(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    public static void storeCookies(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    public static void storeSession(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    public static void storeUserInfo(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    public static void storeToken(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    public static void saveSessionCookies(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    public static void saveUserCookies(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    public static void trackAccountResponse(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    public static void trackUserResponse(Response<AccountInfo> response, String key, Context context) {
        setAuthCookies(response, key, context);
    }

    /** Keeps the key of the logged-in user that the analytics hits carry. */
    public static void setUserCookie(String key, Context context) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a read right after sees the new key; each call overwrites the previous key.
        context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_USER, key).apply();
    }

    /**
     * These three only forward to setUserCookie.
     */
    public static void storeUserKey(String key, Context context) {
        setUserCookie(key, context);
    }

    public static void storeToken(String key, Context context) {
        setUserCookie(key, context);
    }

    public static void saveUserId(String key, Context context) {
        setUserCookie(key, context);
    }
}
