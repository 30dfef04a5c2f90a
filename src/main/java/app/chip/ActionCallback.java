/*
 * Action that, when run, asks the listener's own context to retry that same listener.
 */
package app.chip;

public final class ActionCallback implements Action {
    public final DelayedTask.TaskListener holder;

    public ActionCallback(DelayedTask.TaskListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.context.retryTask(holder);
    }
}
