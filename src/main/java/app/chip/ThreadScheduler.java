/*
 * Runs posted Actions on a dedicated HandlerThread named at construction. post and postDelayed
 * start the thread lazily when no handler exists. stop quits the thread and clears both fields, so
 * a later post creates a fresh thread. All access to the thread and handler is synchronized.
 */
package app.chip;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Objects;

/**
 * Runs actions on its own HandlerThread, created on first use and again after stop.
 */
public class ThreadScheduler implements ResultCallback2 {
    public BiometricManager logger;
    public String threadName;
    public Handler handler;
    public HandlerThread thread;

    /**
     * Wraps an Action for postDelayed; when run it behaves the same as ImmediateTask.
     */
    public final static class DelayedTask implements Runnable {
        public final Action task;

        public DelayedTask(Action task) {
            this.task = task;
        }

        public final void run() {
            this.task.run();
        }
    }

    public final static class ImmediateTask implements Runnable {
        public final Action task;

        public ImmediateTask(Action task) {
            this.task = task;
        }

        public final void run() {
            this.task.run();
        }
    }

    public ThreadScheduler(String threadName) {
        this.logger = new BiometricManager(1);
        this.threadName = threadName;
    }

    @Override
    public final synchronized void stop() {
        HandlerThread t = this.thread;
        if (t != null) {
            // quitSafely lets messages that are already due finish but drops those scheduled for
            // later, so pending postDelayed actions are lost.
            t.quitSafely();
            log("stop");
            Objects.requireNonNull(this.logger);
        }
        // Clearing the handler is what makes the next post call start a new thread.
        this.thread = null;
        this.handler = null;
    }

    @Override
    public final synchronized void post(Action task) {
        if (this.handler == null) {
            start();
        }
        this.handler.post(new ImmediateTask(task));
    }

    /** Same as {@link #post(Action)}. */
    public final void execute(Action task) {
        post(task);
    }

    /** Same as {@link #log(String)}. */
    public final synchronized void logCall(String message) {
        log(message);
    }

    public final synchronized void log(String message) {
        Integer.toHexString(hashCode());
        Integer.toHexString(this.thread.hashCode());
    }

    // Creates the handler thread on first use.
    @Override
    public final synchronized void start() {
        // A second start while running keeps the existing thread and handler.
        if (this.thread == null) {
            HandlerThread handlerThread = new HandlerThread(this.threadName);
            this.thread = handlerThread;
            handlerThread.start();
            // The handler is bound to the new thread's looper, so posted actions run on that
            // thread, in posting order for post.
            this.handler = new Handler(this.thread.getLooper());
        }
        log("start");
        Objects.requireNonNull(this.logger);
    }

    @Override
    public final synchronized void postDelayed(Action task, long delayMillis) {
        if (this.handler == null) {
            start();
        }
        this.handler.postDelayed(new DelayedTask(task), delayMillis);
    }
}
