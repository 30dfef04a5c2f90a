/*
 * Builds and sends one HTTP request per call with HttpURLConnection and returns the status plus
 * the body text as ApiResponse3. The of factory turns API info into a client, and buildHeaders
 * gives the standard header list. sendRequest assembles the URL from baseUrl, the request path and
 * an encoded query before writing the request body. Each call opens and disconnects its own
 * connection, so a client keeps only its two final strings between calls.
 */
package app.chip;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * HTTP client for the eKYC API: joins the base URL from the API info with the request path, sends
 * the request and returns the status and body text. Connect and read time out after 30 s.
 */
public final class ApiClient {
    /**
     * Used for both the connect and the read timeout. These are separate limits, so a slow call
     * can take longer than 30 s overall.
     */
    public static final int TIMEOUT_MILLIS = 30000;

    /** Base URL of the eKYC server, for example "https://ekyc.example.com/api". */
    public final String baseUrl;
    /** Request token sent as X-Ekyc-Request-Token; null for the log upload. */
    public final String requestToken;

    public ApiClient(String baseUrl, String requestToken) {
        this.baseUrl = baseUrl;
        this.requestToken = requestToken;
    }

    /** The API client for the given API info (first = request token, second = base URL). */
    public static ApiClient of(TextPair apiInfo) {
        return new ApiClient(apiInfo.second, apiInfo.first);
    }

    /** Host of the base URL, or null for a malformed URL. */
    public String host() {
        try {
            return new URL(baseUrl).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** Request token, API version, user agent and the device's language. */
    public List<KeyValue> buildHeaders(String userAgent, String apiVersion) {
        // The list is fixed-size and keeps this order. A null token is dropped later when the
        // headers are applied in sendRequest.
        return Arrays.asList(
                new KeyValue("X-Ekyc-Request-Token", requestToken),
                new KeyValue("X-Ekyc-Api-Version", apiVersion),
                new KeyValue("User-Agent", userAgent),
                new KeyValue("X-Ekyc-Current-Language", LocaleUtils.normalizeLanguage(Locale.getDefault())));
    }

    /**
     * Sends the request and reads the answer; 4xx and 5xx bodies come from the error stream.
     *
     * @throws IOException when the connection fails or a multipart value is neither String nor
     *     byte[]
     */
    public ApiResponse3 sendRequest(HttpRequest request) throws IOException {
        StringBuilder address = new StringBuilder(baseUrl).append(request.url);
        // A null or empty query adds no '?' at all.
        if (request.query != null && !request.query.isEmpty()) {
            Uri.Builder builder = new Uri.Builder();
            for (KeyValue param : request.query) {
                builder.appendQueryParameter(param.key, param.value);
            }
            // Uri.Builder encodes each key and value, so parameters a=1 and b="x y" become
            // "a=1&b=x%20y".
            address.append('?').append(builder.build().getEncodedQuery());
        }
        URL url;
        try {
            // Normalizing removes "." and ".." segments made when base and path are joined.
            url = new URL(address.toString()).toURI().normalize().toURL();
        } catch (URISyntaxException e) {
            // The URI error is wrapped so that callers only ever handle IOException.
            throw new IOException(e);
        }
        // Opening the connection does not contact the server yet; that happens at connect or at
        // the first stream access.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(request.methodName());
            for (KeyValue header : request.headers) {
                // Headers with a null value are skipped. The log-upload client's null token
                // therefore leaves X-Ekyc-Request-Token out instead of sending an empty header.
                if (header.value != null) {
                    connection.setRequestProperty(header.key, header.value);
                }
            }
            connection.setDoOutput(request.multipart);
            connection.setDoInput(request.secure);
            if (request.parts != null) {
                writeMultipart(connection, request.parts, request.body);
            } else {
                writeBody(connection, request.contentType);
            }
            // The body is fully read into a String before the finally block disconnects, so the
            // result never depends on an open stream.
            connection.connect();
            return readResponse(connection);
        } finally {
            // This also runs when writing or reading fails, so a connection is never left open by
            // an exception.
            connection.disconnect();
        }
    }

    private static void writeBody(HttpURLConnection connection, String body) throws IOException {
        // Null or empty text writes nothing and never opens the output stream.
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // try-with-resources closes the writer and the connection's output stream after the UTF-8
        // text is written.
        try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
            writer.write(body);
            writer.flush();
        }
    }

    /**
     * Each part is written as "--boundary", a CRLF, then a Content-Disposition line with an
     * optional name and filename, an optional Content-Type line, a blank line, the value and a
     * CRLF. The whole body ends with "--boundary--" and a CRLF.
     */
    private static void writeMultipart(HttpURLConnection connection, List<ValueField<?>> parts, String boundary) throws IOException {
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            for (ValueField<?> field : parts) {
                StringBuilder header = new StringBuilder("--").append(boundary).append("\r\n");
                header.append("Content-Disposition: form-data");
                if (field.name != null) {
                    header.append(";name=\"").append(field.name).append('"');
                }
                if (field.fileName != null) {
                    header.append(";filename=\"").append(field.fileName).append('"');
                }
                header.append("\r\n");
                if (field.contentType != null) {
                    header.append("Content-Type: ").append(field.contentType).append("\r\n");
                }
                header.append("\r\n");
                out.write(header.toString().getBytes(StandardCharsets.UTF_8));
                Object value = field.value;
                if (value instanceof String) {
                    out.write(((String) value).getBytes(StandardCharsets.UTF_8));
                } else if (value instanceof byte[]) {
                    out.write((byte[]) value);
                } else {
                    // The exception leaves the parts already written in the stream, and
                    // sendRequest's finally still disconnects.
                    throw new IOException("unknown multipart data format : "
                            + (value == null ? "null" : value.getClass().getSimpleName()));
                }
                // writeBytes keeps only the low byte of each char, which is enough for the CRLF
                // and an ASCII boundary.
                out.writeBytes("\r\n");
            }
            out.writeBytes("--" + boundary + "--\r\n");
        }
    }

    /**
     * readLine drops line terminators and none are added back, so a body of "a" and "b" on two
     * lines comes back as "ab".
     */
    private static ApiResponse3 readResponse(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        // status/100 picks the class: 404 and 503 read the error stream, while 200 and 302 read
        // the input stream. A null error stream yields an empty body.
        InputStream stream = (status / 100 == 4 || status / 100 == 5)
                ? connection.getErrorStream() : connection.getInputStream();
        StringBuilder body = new StringBuilder();
        if (stream != null) {
            String encoding = connection.getContentEncoding() == null ? "UTF-8" : connection.getContentEncoding();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, encoding))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
        }
        // Any status comes back here; only connection and I/O failures throw.
        return new ApiResponse3(body.toString(), status);
    }
}
