/*
 * Callback with one no-argument hook for success and one for failure.
 */
package app.chip;

public interface StateListener {
    void onSuccess();

    void onFailure();
}
