/*
 * Builds one Retrofit service per base URL and shares it app-wide through a single instance,
 * together with an in-memory cookie store keyed by host and a set of calls in flight. service()
 * rebuilds the OkHttp client whenever the base URL from ServiceConfig changes or reset dropped it.
 * The client's interceptor stamps each request with headers from the application and the login
 * preferences. Calls enter the set through enqueue and leave it through finishRequest or
 * cancelAll, while isInFlight compares calls by URL and body text. The cookie map is guarded by
 * its own lock, and the service fields by the instance lock.
 */
package jp.co.jaldevik.my.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.data.remote.config.ServiceConfig;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Holds the HTTP client of the old API: the Retrofit service, the session cookies and the
 * requests in flight. reset() drops all of it, as at a fresh start.
 */
public class ApiManager {
    /**
     * Created when the class loads, so every caller of getInstance shares the same cookies,
     * in-flight set and service.
     */
    private static final ApiManager INSTANCE = new ApiManager();

    private final ServiceConfig serviceConfig = new ServiceConfig();
    /**
     * Keyed by the exact request host, so a cookie set by one host is only sent back to that same
     * host.
     */
    private final Map<String, List<Cookie>> cookies = new HashMap<>();
    /**
     * Holds calls from enqueue until finishRequest removes them or cancelAll clears the set.
     */
    private final Set<Call<?>> inFlight = new HashSet<>();
    private ApiClient.Service service;
    /**
     * The base URL the current service was built with; service() compares it with the configured
     * one to spot a change.
     */
    private String baseUrl;

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return serviceConfig.getBaseUrl();
    }

    /** The service for the current base URL; rebuilt when the base URL changed. */
    public synchronized ApiClient.Service service(final Context context) {
        String url = serviceConfig.getBaseUrl();
        // Rebuilds on first use, after reset nulls the service, or when the URL changes from A to
        // B; the cookie map survives a URL change.
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                            // OkHttp calls the jar from its worker threads while reset may clear
                            // the map, so every access locks the map.
                            synchronized (cookies) {
                                // New cookies come first, then old ones that none of them
                                // replaces; old [a, b] plus new [a'] with a matching name, domain
                                // and path gives [a', b].
                                List<Cookie> merged = new ArrayList<>(list);
                                List<Cookie> old = cookies.get(url.host());
                                if (old != null) {
                                    for (Cookie c : old) {
                                        boolean replaced = false;
                                        for (Cookie n : list) {
                                            // The flag is OR-ed over the whole new list, so a
                                            // single match on name, domain and path is enough to
                                            // drop the old cookie.
                                            replaced |= n.name().equals(c.name())
                                                    && n.domain().equals(c.domain())
                                                    && n.path().equals(c.path());
                                        }
                                        if (!replaced) {
                                            merged.add(c);
                                        }
                                    }
                                }
                                cookies.put(url.host(), merged);
                            }
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            synchronized (cookies) {
                                List<Cookie> list = cookies.get(url.host());
                                return list == null ? new ArrayList<Cookie>() : list;
                            }
                        }
                    })
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // The headers are read on every request, so a new token or session id
                        // takes effect without rebuilding the client.
                        Context appContext = context.getApplicationContext();
                        if (appContext instanceof MyApplication) {
                            MyApplication app = (MyApplication) appContext;
                            // The request id and the token are only added when the application
                            // object is a MyApplication, and the token only when it is non-null.
                            builder.header("X-Request-Id", String.valueOf(app.nextApiRequestId()));
                            if (app.getToken() != null) {
                                builder.header("X-Token", app.getToken());
                            }
                        }
                        String sessionId = LoginPreferences.getSessionId(appContext);
                        if (sessionId != null) {
                            builder.header("X-Session-Id", sessionId);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            // Retrofit rejects a base URL that does not end in a slash, hence the appended "/".
            service = new Retrofit.Builder()
                    .baseUrl(url + "/")
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create())
                    // Answers go to the screens on the main thread (as Retrofit does on a device).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiClient.Service.class);
        }
        return service;
    }

    /** Sends the call and keeps it in flight until its callback has run. */
    public <T> void enqueue(Call<T> call, retrofit2.Callback<T> callback) {
        synchronized (inFlight) {
            // The call is recorded before it is sent, so cancelAll can reach it from the moment it
            // starts.
            inFlight.add(call);
        }
        call.enqueue(callback);
    }

    public void finishRequest(Call<?> call) {
        synchronized (inFlight) {
            inFlight.remove(call);
        }
    }

    /** Whether a request with the same URL and body is still in flight. */
    public boolean isInFlight(Call<?> call) {
        // Calls are matched by key rather than identity, so a fresh Call for the same URL and body
        // counts as a duplicate.
        String key = requestKey(call);
        synchronized (inFlight) {
            for (Call<?> other : inFlight) {
                if (requestKey(other).equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static String requestKey(Call<?> call) {
        StringBuilder key = new StringBuilder(call.request().url().toString());
        RequestBody body = call.request().body();
        if (body != null) {
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                // If the body cannot be written, the key falls back to the URL alone.
                return key.toString();
            }
            key.append(' ').append(buffer.readUtf8());
        }
        return key.toString();
    }

    /** Cancels every request in flight. */
    public void cancelAll() {
        List<Call<?>> calls;
        synchronized (inFlight) {
            // The set is copied and cleared under the lock, and cancel runs outside it; a later
            // finishRequest then finds nothing to remove.
            calls = new ArrayList<>(inFlight);
            inFlight.clear();
        }
        for (Call<?> call : calls) {
            call.cancel();
        }
    }

    /** Forgets the session cookies and the service, and cancels what is in flight. */
    public void reset() {
        // In-flight calls are cancelled first, so none of them is still running while the cookies
        // and the service are dropped.
        cancelAll();
        synchronized (cookies) {
            cookies.clear();
        }
        synchronized (this) {
            // This uses the same lock as service(), and the next service() call builds a new
            // client because the field is now null.
            service = null;
        }
    }
}
