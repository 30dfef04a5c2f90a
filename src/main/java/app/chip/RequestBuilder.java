/*
 * Builds an HttpRequest from a ScanStatus by copying its message, code and two flags. It then
 * appends a Content-Type header to a new copy of the global headers, so the caller's list is not
 * modified.
 */
package app.chip;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;


public final class RequestBuilder {
    // #region build requests
    public HttpRequest buildJsonRequest(ScanStatus spec, List<KeyValue> globalHeaders, String contentType) {
        HttpRequest request = new HttpRequest(spec.getMessage());
        spec.getRetryCount();
        request.requestCode = spec.getCode();
        request.multipart = spec.isReady();
        request.secure = spec.isComplete();

        ArrayList<KeyValue> headers = new ArrayList<>(globalHeaders);
        headers.add(new KeyValue("Content-Type", "application/json"));
        request.headers = headers;
        // The JSON variant stores the contentType argument, while the header it adds always says
        // application/json.
        request.contentType = contentType;

        return request;
    }

    public HttpRequest buildMultipartRequest(ScanStatus spec, List<KeyValue> globalHeaders, ArrayList parts) {
        // A random UUID serves as the multipart boundary; it is stored in body and repeated in the
        // Content-Type header.
        final String boundary = UUID.randomUUID().toString();
        HttpRequest request = new HttpRequest(spec.getMessage());
        spec.getRetryCount();
        request.requestCode = spec.getCode();
        request.multipart = spec.isReady();
        request.secure = spec.isComplete();
        request.body = boundary;

        ArrayList<KeyValue> headers = new ArrayList<>(globalHeaders);
        headers.add(new KeyValue("Content-Type", "multipart/form-data; boundary=" + boundary));
        request.headers = headers;
        request.parts = parts;

        return request;
    }
    // #endregion
}
