/*
 * Shared hostname verifier that rejects null arguments through Kotlin's parameter checks, then
 * returns whatever HttpsURLConnection's default verifier decides for that host and session.
 */
package di;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import kotlin.jvm.internal.Intrinsics;

public final class AppHostnameVerifier implements HostnameVerifier {

  /**
   * A single shared instance is enough because the verifier keeps no state.
   */
  public static final AppHostnameVerifier INSTANCE = new AppHostnameVerifier();

  @Override
  public final boolean verify(String hostname, SSLSession session) {
    Intrinsics.checkNotNullParameter(hostname, "$noName_0");
    Intrinsics.checkNotNullParameter(session, "$noName_1");
    // Uses the platform's standard hostname check.
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
