package app.chip;

/**
 * Runs the holder's context handler for that same holder.
 */
public final class ActionCallback implements Action {
    public final TaskQueue.TaskListener holder;

    public ActionCallback(TaskQueue.TaskListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.context.handle(holder);
    }
}
