// Stand-in for Google Play services' OnFailureListener (play-services-tasks).
package com.google.android.gms.tasks;

/** Called with the exception when a Task fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
