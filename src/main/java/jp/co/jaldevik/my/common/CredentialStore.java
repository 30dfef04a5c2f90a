/*
 * Saves and reads the biometric unlock token in a private preferences file named credential. load
 * gives null when nothing has been saved, and save writes asynchronously through apply.
 */
package jp.co.jaldevik.my.common;

import android.content.Context;

/**
 * Keeps the token of the biometric unlock of the code payment on the device.
 */
public class CredentialStore {

    private CredentialStore() {
    }

    public static void save(String token, Context context) {
        context.getSharedPreferences("credential", Context.MODE_PRIVATE).edit().putString("biometric_token", token).apply();
    }

    public static String load(Context context) {
        return context.getSharedPreferences("credential", Context.MODE_PRIVATE).getString("biometric_token", null);
    }
}
