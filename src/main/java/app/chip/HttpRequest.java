package app.chip;

import java.util.Collections;
import java.util.List;

/**
 * A mutable request description; cookies default to an empty list and never to null.
 */
public final class HttpRequest {
    public String body;
    public int requestCode;
    public String contentType;
    public final String url;
    public List<Cookie> cookies = Collections.emptyList();
    public List<ValueField<?>> parts;
    public List<KeyValue> headers;
    public boolean secure;
    public boolean multipart;

    public HttpRequest(String url) {
        this.url = url;
    }
}
