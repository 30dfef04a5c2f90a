/*
 * Answer of the app start: the terminal's login method as a code, the session and whether the
 * terms must be agreed to again, the terminal id, and the app settings as key/value pairs.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * Answer of the app start: the login method and session the server holds for this terminal, its
 * terminal id, and the app settings.
 */
public class AppConfigResponse extends ApiResponse {
    public AppConfigData data;

    /** Start-up settings. */
    public static class AppConfigData {
        public LoginInfo login;
        public boolean secure;
        public SessionInfo session;
        public TermInfo termInfo;
        /**
         * Starts empty when built through the constructor, so an answer without settings can still
         * be iterated.
         */
        public List<AppSettingItem> settings = new ArrayList<>();

        /** Login method of the terminal, as its code. */
        public static class LoginInfo {
            public String code;

            public AppConstants.LoginMethod getLoginMethod() {
                // A null code maps to method code 0, and any other text is parsed as an int; for
                // example "2" gives fromCode(2). Text that is not a number makes Integer.parseInt
                // throw NumberFormatException.
                return AppConstants.LoginMethod.fromCode(code == null ? 0 : Integer.parseInt(code));
            }
        }

        /** The session of the start and whether the terms must be agreed to again. */
        public static class SessionInfo {
            public String sessionId;
            public boolean termsRequired;
        }

        /** The terminal. */
        public static class TermInfo {
            public String termId;
        }

        /** One app setting: "1" push notice, "2" e-mail notice. */
        public static class AppSettingItem {
            public String key;
            /**
             * The value of the setting, as the raw string the server sent.
             */
            public String value;
        }
    }
}
