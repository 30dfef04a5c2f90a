// Stand-in for Google Play services' Result (play-services-base): the answer of a PendingResult.
package com.google.android.gms.common.api;

/** An answer with its status. */
public interface Result {
    Status getStatus();
}
