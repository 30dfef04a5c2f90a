/*
 * Reads the app's own package version on demand and caches the result. It also derives a sender id
 * from the app's options. a() loads the version code lazily through d(), and d() obtains package
 * info through c().
 */
package xa;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import p9.d_2;

public class h_2 {
    public String b;
    public String c;
    public int d;
    public int e = 0;
    public final Context a;

    /**
     * Prefers options field e; otherwise takes b, and for ids beginning with "1:" returns the
     * second colon-separated part. For example, "1:12345:android:x" gives "12345", "1:" gives
     * null, and "1::x" gives null. app.c.b must not be null here.
     */
    public static String b(d_2 app) {
        app.a();
        String configured = app.c.e;
        if (configured != null) {
            return configured;
        }
        app.a();
        String id = app.c.b;
        if (!id.startsWith("1:")) {
            return id;
        }
        String[] parts = id.split(":");
        if (parts.length < 2) {
            return null;
        }
        String part = parts[1];
        if (part.isEmpty()) {
            return null;
        }
        return part;
    }

    /**
     * If the package lookup fails, b stays null, so every call retries d().
     */
    public synchronized String a() {
        if (this.b == null) {
            this.d();
        }
        return this.b;
    }

    /**
     * Returns null and logs a warning when the package is not found.
     */
    public final PackageInfo c(String packageName) {
        try {
            return this.a.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            String sv = String.valueOf(e);
            Log.w("FirebaseInstanceId", new StringBuilder(sv.length() + 23).append("Failed to find package ").append(sv).toString());
            return null;
        }
    }

    public final synchronized void d() {
        PackageInfo packageInfo = this.c(this.a.getPackageName());
        if (packageInfo != null) {
            // Stores the version code as a decimal string, for example 42 becomes "42".
            this.b = Integer.toString(packageInfo.versionCode);
            this.c = packageInfo.versionName;
        }
    }

    public h_2(Context context) {
        this.a = context;
    }
}
