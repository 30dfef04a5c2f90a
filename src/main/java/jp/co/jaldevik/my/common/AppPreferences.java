package jp.co.jaldevik.my.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Code payment settings kept on the device: the usage limit of the service and the time left of
 * its lock, each in minutes as the server gave them.
 */
public class AppPreferences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("smart_code", Context.MODE_PRIVATE);
    }

    /** The usage stop time of the service in minutes, or null when none is kept. */
    public static String getUsingLimit(Context context) {
        return preferences(context).getString("using_limit", null);
    }

    /** The time left of the service lock in minutes, or null when none is kept. */
    public static String getLockRemainingTime(Context context) {
        return preferences(context).getString("lock_remaining_time", null);
    }
}
