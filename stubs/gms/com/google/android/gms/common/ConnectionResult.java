// Stand-in for Google Play services' ConnectionResult (play-services-base): why a GoogleApiClient
// could not connect.
package com.google.android.gms.common;

/** The error of a failed connection. */
public final class ConnectionResult {
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
