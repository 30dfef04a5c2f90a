// Stand-in for Google Play services' PendingResult (play-services-base): an answer that comes later.
package com.google.android.gms.common.api;

/** An answer that is handed to the callback when it is there. */
public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
