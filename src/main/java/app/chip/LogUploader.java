/*
 * Keeps a queue of KPI events. On each add with API info present, it rebuilds the whole queue into
 * one JSON batch and posts it through an ApiClient cached per base URL. The queue is emptied after
 * a successful send or an encoding failure. After an IOException it is left intact, so the next
 * add resends it.
 */
package app.chip;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects client log entries and uploads them to "/client_logs" once API info is known. Entries
 * stay queued while there is no API info or the upload fails with a network error; entries that
 * cannot be encoded are dropped. Not thread safe: the event logger calls it from its own thread.
 */
public final class LogUploader {
    public static final String PATH = "/client_logs";

    public final List<KpiEvent> pending = new ArrayList<>();
    public final DeviceInfoProvider deviceInfo;
    /**
     * Created on the first add that has API info, and replaced whenever the base URL changes.
     */
    private ApiClient client;

    public LogUploader(DeviceInfoProvider deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Queues the entry and, when API info is given, sends everything queued.
     *
     * @param apiInfo request token (first) and base URL (second), or null before the app set it
     * @param sessionId the applicant session id sent as X-Ekyc-Api-Key
     */
    public void add(KpiEvent event, TextPair apiInfo, String sessionId) {
        // The event is queued before the API-info check, so events logged before the app sets API
        // info are kept and go out with the first upload.
        pending.add(event);
        if (apiInfo == null) {
            return;
        }
        if (client == null || !client.baseUrl.equals(apiInfo.second)) {
            client = new ApiClient(apiInfo.second, null);
        }
        String body;
        String userAgent;
        try {
            // Every pending event is rebuilt on each attempt, so after two failed sends the third
            // batch holds all three events.
            ArrayList<LogEntry> entries = new ArrayList<>(pending.size());
            for (KpiEvent kpiEvent : pending) {
                entries.add(new LogEntry(kpiEvent.tag, levelName(kpiEvent.level), kpiEvent.sessionId, kpiEvent.payload,
                        kpiEvent.deviceId, kpiEvent.timestamp, kpiEvent.category));
            }
            body = new LogBatch(entries).toJson();
            userAgent = deviceInfo.toJson();
        } catch (JSONException | JsonParseException e) {
            // Clearing drops the new event together with all earlier ones; otherwise an entry that
            // cannot be encoded would be rebuilt, and would fail, on every later add.
            pending.clear();
            return;
        }
        try {
            client.sendRequest(buildRequest(sessionId, apiInfo.first, userAgent, body));
            // Reached only when sendRequest returns normally; an IOException skips it and keeps
            // the queue.
            pending.clear();
        } catch (IOException e) {
            // Kept for the next upload.
        }
    }

    /** The upload's name of a level: 1 debug, 2 info, 3 warning, 4 error. */
    static String levelName(int level) {
        // Any other value throws IllegalStateException, which add does not catch.
        switch (level) {
            case 1:
                return "debug";
            case 2:
                return "info";
            case 3:
                return "warning";
            case 4:
                return "error";
            default:
                throw new IllegalStateException("Unknown log level " + level);
        }
    }

    /**
     * Header order is fixed: the API key, then the request token only when it is non-null and
     * non-empty, then the version, user agent and content type.
     */
    static HttpRequest buildRequest(String sessionId, String requestToken, String userAgent, String body) {
        List<KeyValue> headers = new ArrayList<>();
        headers.add(new KeyValue("X-Ekyc-Api-Key", sessionId));
        if (requestToken != null && !requestToken.isEmpty()) {
            headers.add(new KeyValue("X-Ekyc-Request-Token", requestToken));
        }
        headers.addAll(Arrays.asList(
                new KeyValue("X-Ekyc-Api-Version", "1.0.0"),
                new KeyValue("User-Agent", userAgent),
                new KeyValue("Content-Type", "application/json")));
        HttpRequest request = new HttpRequest(PATH);
        request.requestCode = HttpRequest.POST;
        request.multipart = true;
        request.secure = true;
        request.headers = headers;
        request.contentType = body;
        return request;
    }
}
