package jp.co.jaldevik.my.data.remote.config;

/**
 * Where the old API client connects: the base URL of the app's server.
 */
public class ServiceConfig {
    /** System property that names the server's base URL (tests point it at the replacement). */
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    /** The server's base URL, without a trailing slash. */
    public String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
