/*
 * Keeps code-payment state in one private preferences file: the lock with its usage limit and
 * remaining time, the service status, the authentication type and switches, and the unlock token.
 * Each method opens the file again. Every write goes through apply, so the disk write is
 * asynchronous while later reads in the process already see the new value. setLock and reset
 * change the three lock keys together, which keeps them consistent.
 */
package jp.co.jaldevik.my.common;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.jaldevik.my.pay.type.LockSetting;

/**
 * Code payment settings kept on the device: the usage limit of the service and the time left of
 * its lock, each in minutes as the server gave them.
 */
public class AppPreferences {

    private static SharedPreferences preferences(Context context) {
        // Every setting of this class shares this one file, which is separate from the login
        // preferences file.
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

    public static String getServiceStatus(Context context) {
        return preferences(context).getString("service_status", null);
    }

    public static void setServiceStatus(Context context, String status) {
        preferences(context).edit().putString("service_status", status).apply();
    }

    /** The use lock as the server gave it; no lock when none is kept. */
    public static String getLockSetting(Context context) {
        // After reset the key is gone, so this falls back to the no-lock value.
        return preferences(context).getString("lock_setting", LockSetting.NOT_LOCK.getValue());
    }

    /** Keeps the use lock of the service with its usage limit and the time left of the lock. */
    public static void setLock(Context context, String lockSetting, String usingLimit, String remainingTime) {
        // One editor and one apply, so the three values change together. Passing null for one of
        // them makes it read as null afterwards.
        preferences(context).edit().putString("lock_setting", lockSetting).putString("using_limit", usingLimit)
                .putString("lock_remaining_time", remainingTime).apply();
    }

    /** Drops the use lock once the member has unlocked with the passcode. */
    public static void reset(Context context) {
        // Afterwards the usage limit and remaining time read as null and the lock setting as its
        // no-lock default.
        preferences(context).edit().remove("lock_setting").remove("using_limit").remove("lock_remaining_time").apply();
    }

    public static String getAuthType(Context context) {
        return preferences(context).getString("auth_type", null);
    }

    public static void setAuthType(Context context, String authType) {
        preferences(context).edit().putString("auth_type", authType).apply();
    }

    public static void setPasscodeRegistered(Context context, boolean registered) {
        // Written only; this class has no getter for this key.
        preferences(context).edit().putBoolean("passcode_registered", registered).apply();
    }

    public static boolean isBiometricEnabled(Context context) {
        return preferences(context).getBoolean("biometric_enabled", false);
    }

    public static void setBiometricEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("biometric_enabled", enabled).apply();
    }

    public static void setSmartCodeEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("smart_code_enabled", enabled).apply();
    }

    /** Keeps the ticket of the last unlock, with which the payment code is asked for. */
    public static void putToken(Context context, String token) {
        // Stored under its own key, so it does not touch the lock values.
        preferences(context).edit().putString("token", token).apply();
    }

    /** Drops the token of an earlier unlock before the member unlocks again. */
    public static void prepareAuthentication(Context context) {
        // Removes only the token; the lock and the other settings stay.
        preferences(context).edit().remove("token").apply();
    }
}
