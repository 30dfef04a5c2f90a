/*
 * Gives the Google Pay screens two sources. getCard asks the server for the member's card through
 * ApiClient and reports back to the caller's ApiCallback2. getGooglePayIntent asks the package
 * manager for a launch intent for GOOGLE_PAY_PACKAGE.
 */
package jp.co.jaldevik.my.view.activity.google_pay.repository;

import android.content.Context;
import android.content.Intent;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.GooglePayCardResponse;

/**
 * Where the Google Pay screens get the member's card (the server) and the Google Pay app.
 */
public class GooglePayRepository {
    /** Package of the Google Pay app. */
    public static final String GOOGLE_PAY_PACKAGE = "com.google.android.apps.walletnfcrel";

    public void getCard(ApiCallback2<GooglePayCardResponse> callback) {
        // Uses the application context rather than a screen's, and wraps the caller's ApiCallback2
        // in an ApiCallback before handing it to ApiClient.
        ApiClient.getGooglePayCard(MyApplication.getAppContext(), new ApiCallback<>(callback));
    }

    /** The intent that opens Google Pay, or null when it is not installed. */
    public Intent getGooglePayIntent(Context context) {
        // getLaunchIntentForPackage also returns null when the package is present but has no
        // launchable activity.
        return context.getPackageManager().getLaunchIntentForPackage(GOOGLE_PAY_PACKAGE);
    }
}
