/*
 * Reads the server's base URL from a JVM system property on every call and strips one trailing
 * slash.
 */
package jp.co.jaldevik.my.data.remote.config;

/**
 * Where the old API client connects: the base URL of the app's server, the same setting the
 * current layer's API client reads.
 */
public class ServiceConfig {
    /** System property that holds the server's base URL. */
    public static final String BASE_URL_PROPERTY = "jdep.baseUrl";

    /** The server's base URL, without a trailing slash. */
    public String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        // A missing property throws IllegalStateException instead of returning null.
        if (url == null) {
            throw new IllegalStateException("The system property " + BASE_URL_PROPERTY + " (server base URL) is not set");
        }
        // Only one slash is removed: "a/" gives "a", but "a//" gives "a/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
