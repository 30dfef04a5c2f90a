/*
 * When a server answers with an authentication challenge, OkHttp calls authenticate, which
 * rebuilds the failed request with the same URL, method, body and tags but with its Authorization
 * header replaced by a Basic credential. Returning this non-null request makes OkHttp send it
 * again.
 */
package app.camera;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt;

public class AuthHeaderInterceptor implements Authenticator {

    public AuthHeaderInterceptor(HttpClientProvider provider) {}

    @Override
    public Request authenticate(Route route, Response response) {
        Charset charset = StandardCharsets.ISO_8859_1;
        // Credentials.basic joins the username and password with a colon, encodes them in the
        // given charset and Base64-encodes the result behind a "Basic " prefix.
        String credentials = Credentials.basic("", "", charset);

        // copy of the original request with the Authorization header replaced
        Request request = response.request;
        new LinkedHashMap<>();
        HttpUrl url = request.url;
        String method = request.method;
        RequestBody body = request.body;
        Map tags;
        // The tags are copied into a mutable map so that the new request does not share the
        // original's map.
        if (request.tags.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapsKt.toMutableMap(request.tags);
        }
        Headers.Builder headersBuilder = request.headers.newBuilder();
        Headers.Companion headersCompanion = Headers.Companion;
        // The name and value are validated here because addLenient below skips that check.
        headersCompanion.checkName("Authorization");
        headersCompanion.checkValue(credentials, "Authorization");
        // Removing first leaves exactly one Authorization header, even if the original request
        // already carried one or more.
        headersBuilder.removeAll("Authorization");
        headersBuilder.addLenient("Authorization", credentials);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // With no tags, the shared empty-map singleton is used; otherwise an unmodifiable copy is
        // made so later changes to tags cannot reach the request.
        if (tags.isEmpty()) {
            immutableTags = EmptyMap.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return new Request(url, method, headers, body, immutableTags);
    }


}
