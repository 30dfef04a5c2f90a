package app.chip;

/**
 * Adapts an Action to a Runnable for Handler.postDelayed.
 */
public final class DelayedTask implements Runnable {

    public final Action task;

    public DelayedTask(Action mtask) {
        task = mtask;
    }

    @Override
    public void run() {
        task.run();
    }
}
