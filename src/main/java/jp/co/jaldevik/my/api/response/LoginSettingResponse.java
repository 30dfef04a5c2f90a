/*
 * Answer of a login method setting: the account status and login id the server holds for the
 * method, and whether the status changed.
 */
package jp.co.jaldevik.my.api.response;

/**
 * Answer of the login method setting: the account status the server holds for the method and
 * whether it changed.
 */
public class LoginSettingResponse extends ApiResponse {
    public LoginSettingData data;

    /** Whether the server answered without an error. */
    public boolean isSuccess() {
        // Success depends only on the inherited error block, not on whether data is present.
        return !hasError();
    }

    /** Whether the server changed the account status; it must then be stored again. */
    public boolean isStatusUpdated() {
        // A missing data block reads as not updated, so nothing is stored again.
        return data != null && data.statusUpdated;
    }

    /** The setting of the login method. */
    public static class LoginSettingData {
        public String accountStatus;
        public String loginId;
        public boolean statusUpdated;
    }
}
