/*
 * Verifies TLS hostnames by delegating every call to OkHttp's default OkHostnameVerifier, so a
 * host passes only when that verifier accepts it.
 */
package app.camera;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    public TrustAllHostnameVerifier(HttpClientProvider provider) {}

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return OkHostnameVerifier.INSTANCE.verify(s, sslSession);
    }
}
