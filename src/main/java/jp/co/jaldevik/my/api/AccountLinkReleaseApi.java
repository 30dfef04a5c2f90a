/*
 * All three public methods send the same fire-and-forget screen access, named by
 * ScreenName.getScreenName, through ApiClient.request(Context, String). None of them returns an
 * answer to the caller.
 */
package jp.co.jaldevik.my.api;

import android.content.Context;

import jp.co.jaldevik.my.common.ScreenName;

/**
 * Screen access of the screens named by ScreenName (support desk, account link release, code
 * payment): tells the server which of them is shown.
 */
public class AccountLinkReleaseApi {

    /**
     * A private constructor, because this is a holder of static methods.
     */
    private AccountLinkReleaseApi() {
    }

    public static void sendScreenLog(Context context, ScreenName screenName) {
        ApiClient.request(context, screenName.getScreenName());
    }

    public static void sendScreenView(Context context, ScreenName screenName) {
        sendScreenLog(context, screenName);
    }

    public static void release(Context context, ScreenName screenName) {
        sendScreenLog(context, screenName);
    }
}
