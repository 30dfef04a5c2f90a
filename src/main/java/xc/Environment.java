/*
 * Builds the app's AppConfig from two system properties and the installed package's version; most
 * other fields are fixed values.
 */
package xc;

import android.content.Context;
import android.net.Uri;

import app.model.AppConfig;
import app.model.QaEnvironmentConfig;

/**
 * Module of the application component for the build environment: the app's configuration, with
 * the API base URL taken from the system property {@code jdep.baseUrl} and the flavor from
 * {@code jdep.flavor}.
 */
public final class Environment {

    public AppConfig provideAppConfig(Context context) {
        // A missing property leaves the base URL empty, so the domain derived from its host is
        // empty too.
        String baseUrl = System.getProperty("jdep.baseUrl", "");
        // The development flavor (system property jdep.flavor) opens the app's local WebView pages,
        // such as the device check, on the API server.
        String flavor = System.getProperty("jdep.flavor", "production");
        // getHost drops any port, and it is null for an empty or host-less URL, which then becomes
        // the empty domain.
        String host = Uri.parse(baseUrl).getHost();
        String domain = host == null ? "" : host;
        String versionName;
        int versionCode;
        try {
            android.content.pm.PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            // The long version code is cast to int, which keeps only its low 32 bits; a code below
            // 2^31 is unchanged.
            versionCode = (int) info.getLongVersionCode();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version falls back to an empty name and code 0.
            versionName = "";
            versionCode = 0;
        }
        // The arguments are positional. The development flavor gets the base URL's encoded
        // authority, which keeps a port ("host:8080"), while other flavors get a fixed host.
        return new AppConfig(
                context.getPackageName(),
                versionCode,
                versionName,
                flavor,
                "release",
                false,
                domain,
                baseUrl,
                domain,
                "development".equals(flavor) ? Uri.parse(baseUrl).getEncodedAuthority() : "member.cardsite.example",
                "",
                "",
                "",
                "https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                baseUrl,
                "",
                true,
                new QaEnvironmentConfig(false, "", "", ""));
    }
}
