package app.chip;

import java.util.Collections;
import java.util.List;

/**
 * One request to the eKYC API: path, method (1 POST, 2 GET, 3 PUT), headers, query parameters and
 * either a text body or multipart parts (with {@link #boundary}).
 */
public final class HttpRequest {
    public static final int POST = 1;
    public static final int GET = 2;
    public static final int PUT = 3;

    public final String url;
    public int requestCode;
    public List<KeyValue> headers = Collections.emptyList();
    public List<KeyValue> query = Collections.emptyList();
    /** Text body (JSON), written when there are no parts. */
    public String contentType;
    /** Multipart boundary; set together with parts. */
    public String body;
    public List<ValueField<?>> parts;
    /** The request has a body (doOutput). */
    public boolean multipart;
    /** The response body is read (doInput). */
    public boolean secure;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String methodName() {
        switch (requestCode) {
            case POST:
                return "POST";
            case GET:
                return "GET";
            case PUT:
                return "PUT";
            default:
                throw new IllegalStateException("Unknown request method " + requestCode);
        }
    }
}
