/*
 * Success and failure hooks; TaskScheduler uses one to move progress entries.
 */
package app.chip;

public interface TaskCallback {
    void onError(Throwable th);
    void run();
}
