/*
 * RetryTask calls exactly one of these per subscribe, posted through its observer dispatcher.
 */
package app.chip;

/** Told on the observing thread whether a {@link RetryTask} succeeded. */
public interface RetryObserver {
    void onSuccess();

    void onError(Throwable error);
}
