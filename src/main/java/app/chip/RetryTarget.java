/*
 * Each call starts the work again and reports to the callback passed in.
 */
package app.chip;

/**
 * A completable source that can be run again with the same callback, used for delayed retries.
 */
public interface RetryTarget {
    void retryTask(TaskCallback callback);
}
