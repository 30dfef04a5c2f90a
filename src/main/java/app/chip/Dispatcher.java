/*
 * A thin wrapper that forwards each task to its FlowScheduler, either at once or after a delay in
 * milliseconds. Which thread runs the task depends on the scheduler.
 */
package app.chip;

/** Runs tasks on one thread (a worker thread or the main thread). */
public class Dispatcher {
    public final FlowScheduler scheduler;

    public Dispatcher(FlowScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void post(Action task) {
        scheduler.post(task);
    }

    public void postDelayed(Action task, long delayMillis) {
        scheduler.postDelayed(task, delayMillis);
    }
}
