/*
 * Runs actions on a single named background HandlerThread through a Handler bound to that thread's
 * Looper. start creates the thread and its handler, and stop quits the thread and drops both
 * references. post and postDelayed check first and rebuild the pair whenever it is missing,
 * interrupted or dead, so callers may post before start or after stop.
 */
package app.chip;

import android.os.Handler;
import android.os.HandlerThread;


public final class BackgroundHandler implements FlowScheduler {
    public Handler handler;
    public String name;
    public HandlerThread thread;

    public BackgroundHandler(String name) {
        this.name = name;
    }

    @Override
    public final void start() {
        this.thread = new HandlerThread(this.name);
        this.thread.start();
        // HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
        // handler is usable as soon as start returns.
        this.handler = new Handler(this.thread.getLooper());
    }

    @Override
    public final void stop() {
        HandlerThread handlerThread = this.thread;
        if (handlerThread != null) {
            // quitSafely still delivers messages that are already due, but pending delayed
            // messages are dropped.
            handlerThread.quitSafely();
        }
        this.thread = null;
        this.handler = null;
    }

    @Override
    public final void post(Action action) {
        boolean needsRestart;
        HandlerThread handlerThread = this.thread;
        if (handlerThread != null && this.handler != null && !handlerThread.isInterrupted() && this.thread.isAlive()) {
            needsRestart = false;
        } else {
            needsRestart = true;
        }
        // stop runs before start so that an interrupted but still-alive old thread is quit before
        // it is replaced.
        if (needsRestart) {
            stop();
            start();
        }
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                action.run();
            }
        });
    }

    @Override
    public final void postDelayed(final Action action, long delayMillis) {
        boolean needsRestart;
        HandlerThread handlerThread = this.thread;
        if (handlerThread != null && this.handler != null && !handlerThread.isInterrupted() && this.thread.isAlive()) {
            needsRestart = false;
        } else {
            needsRestart = true;
        }
        if (needsRestart) {
            stop();
            start();
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                action.run();
            }
        }, delayMillis);
    }

}
