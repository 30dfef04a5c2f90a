package app.chip;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs actions on its own HandlerThread, created on first use and again after stop.
 */
public class ThreadScheduler implements ResultCallback2 {
    public final String threadName;
    public Handler handler;
    public HandlerThread thread;

    /** Runs an action posted with a delay. */
    public static final class DelayedTask implements Runnable {
        public final Action task;

        public DelayedTask(Action task) {
            this.task = task;
        }

        @Override
        public void run() {
            this.task.run();
        }
    }

    /** Runs an action posted without delay. */
    public static final class ImmediateTask implements Runnable {
        public final Action task;

        public ImmediateTask(Action task) {
            this.task = task;
        }

        @Override
        public void run() {
            this.task.run();
        }
    }

    private Thread.UncaughtExceptionHandler crashHandler;

    public ThreadScheduler(String threadName) {
        this.threadName = threadName;
    }

    /** Handler for uncaught exceptions on this thread (now and after a restart); null clears it. */
    public final synchronized void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        this.crashHandler = handler;
        if (this.thread != null) {
            this.thread.setUncaughtExceptionHandler(handler);
        }
    }

    @Override
    public final synchronized void stop() {
        if (this.thread != null) {
            this.thread.quitSafely();
        }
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

    @Override
    public final synchronized void start() {
        if (this.thread == null) {
            this.thread = new HandlerThread(this.threadName);
            this.thread.setUncaughtExceptionHandler(this.crashHandler);
            this.thread.start();
            this.handler = new Handler(this.thread.getLooper());
        }
    }

    @Override
    public final synchronized void postDelayed(Action task, long delayMillis) {
        if (this.handler == null) {
            start();
        }
        this.handler.postDelayed(new DelayedTask(task), delayMillis);
    }
}
