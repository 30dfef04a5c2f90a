/*
 * Builds an ACTION_DIAL intent from a cleaned number and starts it, which opens the dialer without
 * placing the call; it logs instead of throwing when no app can handle the intent. call is an
 * alias.
 */
package jp.co.jaldevik.my.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone app with a number ready to call.
 */
public class PhoneDialer {

    private PhoneDialer() {
    }

    /** Hyphens and spaces are dropped from the number; nothing happens without a phone app. */
    public static void dial(Activity activity, String number) {
        // Example: "12-34 56" becomes "123456". A null number gives a bare "tel:" URI.
        String digits = number == null ? "" : number.replaceAll("[-\\s]", "");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + digits));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.log("PhoneDialer", "no dialer for " + digits);
        }
    }

    public static void call(Activity activity, String number) {
        dial(activity, number);
    }
}
