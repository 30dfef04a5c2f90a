/*
 * Builds a User-Agent string of the form "<package>/<versionName> (Android <release>)" from the
 * package manager data of the context's own package.
 */
package app.chip;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Describes the host app to the server: the User-Agent built from its package name and version.
 */
public final class AppConfigProvider {
    public final Context context;

    public AppConfigProvider(Context context) {
        this.context = context;
    }

    public final String userAgent() {
        String version;
        try {
            // A versionName the package leaves unset is a null field here, and string
            // concatenation then writes it as "null".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the string still gets built, with "unknown" as
            // the version.
            version = "unknown";
        }
        return context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
