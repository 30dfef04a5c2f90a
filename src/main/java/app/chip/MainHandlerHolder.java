/*
 * Named thread scheduler whose handler is read while holding this object's lock.
 */
package app.chip;

import android.os.Handler;

public final class MainHandlerHolder extends ThreadScheduler implements ExtendedListener {
    public MainHandlerHolder(String threadName) {
        super(threadName);
    }

    public final synchronized Handler getHandler() {
        return this.handler;
    }
}
