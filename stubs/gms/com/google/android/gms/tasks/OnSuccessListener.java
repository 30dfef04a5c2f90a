// Stand-in for Google Play services' OnSuccessListener (play-services-tasks).
package com.google.android.gms.tasks;

/** Called with the result when a Task succeeds. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
