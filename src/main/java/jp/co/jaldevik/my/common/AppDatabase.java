/*
 * Decides on return from the background whether the local session has timed out, and notifies
 * weakly held listeners. markBackground has to run before checkTimeout for a check to mean
 * anything, and checkTimeout consumes the recorded time, so each background period is judged once.
 * The listener list and the time are guarded by the object's monitor, while the listener callbacks
 * run outside it.
 */
package jp.co.jaldevik.my.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Local data store of the session: remembers when the app went to the background and tells the
 * registered screens when the local session has timed out on its return.
 */
public class AppDatabase {
    /** The local session ends after this long in the background. */
    public static final long LOCAL_TIMEOUT_MILLIS = 10 * 60 * 1000L;

    /**
     * Held weakly so that a registered screen can be collected without removing itself.
     * WeakReference compares by identity, so the same reference object is needed to avoid a
     * duplicate or to remove a listener.
     */
    private final List<WeakReference<TimeoutListener>> listeners = new ArrayList<>();
    /**
     * Zero means that no background time is recorded; checkTimeout resets it to zero after reading
     * it.
     */
    private long backgroundSince;

    /** Receives the local timeout of the session. */
    public interface TimeoutListener {
        void onLocalTimeout();

        void onTimeoutCalculationError(Throwable ex);
    }

    public synchronized void addListener(WeakReference<TimeoutListener> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(WeakReference<TimeoutListener> listener) {
        listeners.remove(listener);
    }

    /** Records the moment the app went to the background. */
    public synchronized void markBackground(long now) {
        backgroundSince = now;
    }

    /**
     * On return to the foreground: tells the listeners when the app stayed in the background
     * longer than the local timeout. A background time after now cannot be measured and is
     * reported as a calculation error.
     */
    public void checkTimeout(long now) {
        List<TimeoutListener> targets = new ArrayList<>();
        long since;
        // Copies the live listeners and consumes the time under the lock, so the callbacks run
        // outside it. A second check with no new background in between sees zero and does nothing.
        // Cleared references are skipped.
        synchronized (this) {
            since = backgroundSince;
            backgroundSince = 0;
            for (WeakReference<TimeoutListener> ref : listeners) {
                TimeoutListener listener = ref.get();
                if (listener != null) {
                    targets.add(listener);
                }
            }
        }
        // No background time was recorded, for example a start with no stop before it, so no
        // listener is called.
        if (since == 0) {
            return;
        }
        try {
            if (isTimedOut(since, now)) {
                for (TimeoutListener listener : targets) {
                    listener.onLocalTimeout();
                }
            }
        } catch (TimeoutCalculationException e) {
            for (TimeoutListener listener : targets) {
                listener.onTimeoutCalculationError(e);
            }
        }
    }

    /** Whether the time from since to now is longer than the local timeout. */
    public static boolean isTimedOut(long since, long now) {
        // Example: since 1,000 and now 601,001 gives 600,001 ms, which is over the 600,000 limit,
        // so the result is true. Exactly 600,000 ms is not a timeout.
        if (now < since) {
            throw new TimeoutCalculationException("background time " + since + " is after " + now);
        }
        return now - since > LOCAL_TIMEOUT_MILLIS;
    }
}
