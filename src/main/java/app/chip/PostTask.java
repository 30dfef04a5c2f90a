/*
 * Adapts an Action to a Runnable so that a Handler can post it.
 */
package app.chip;

public final class PostTask implements Runnable {

    public final Action task;

    public PostTask(Action mtask) {
        task = mtask;
    }

    @Override
    public void run() {
        task.run();
    }
}
