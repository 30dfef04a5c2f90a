/*
 * Runs Actions on the Android main thread through a lazily created Handler. stop only drops the
 * Handler reference, so tasks already queued still run, and the next post creates a new Handler.
 */
package app.chip;

import android.os.Handler;
import android.os.Looper;


public final class MainThreadScheduler implements FlowScheduler {

    public Handler handler;

    @Override
    public void stop() {
        handler = null;
    }

    @Override
    public void post(Action task) {
        if (handler == null) {
            start();
        }

        handler.post(new PostTask(task));
    }


    @Override
    public void start() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void postDelayed(Action task, long delay) {
        if (handler == null) {
            start();
        }

        handler.postDelayed(new ThreadScheduler.DelayedTask(task), delay);
    }
}
