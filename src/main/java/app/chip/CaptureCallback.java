/*
 * Two-method callback, told when capture starts and when it stops.
 */
package app.chip;

public interface CaptureCallback {

    void onStop();

    void onStart();
}
