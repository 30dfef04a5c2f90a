/*
 * Single-method callback that receives a failure as a Throwable.
 */
package app.chip;

public interface ErrorCallback {
    void onError(Throwable th);
}
