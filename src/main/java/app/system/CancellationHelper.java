/*
 * Lets one thread cancel while another registers a listener. cancel2 sets the flags under the
 * monitor but runs the listener and the platform signal outside it, and the running flag makes
 * setOnCancelListener wait until those callbacks finish.
 */
package app.system;

import android.os.CancellationSignal;

/**
 * Small abstraction around the platform CancellationSignal API. Tracks whether
 * the token is already canceled and lets consumers register a cancel callback.
 */
public final class CancellationHelper {
    public OnCancelListener listener;
    public boolean running;
    public boolean cancelled;
    public Object cancellationSignal;

    public void cancel2() {
        Object signal;
        OnCancelListener callback;
        // Only the first call proceeds; later calls return at once, so the callbacks run at most
        // once.
        synchronized (this) {
            if (cancelled) {
                return;
            }

            cancelled = true;
            running = true;
            callback = listener;
            signal = cancellationSignal;
        }

        try {
            if (callback != null) {
                callback.onCancel();
            }

            if (signal != null) {
                CancellationSignalCompat.cancelSignal(signal);
            }
        } finally {
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }

    /**
     * Registering after cancellation runs the new listener immediately on the calling thread;
     * setting the same listener again does nothing.
     */
    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // An interrupt is swallowed and the wait resumes, so this blocks until cancel2
            // finishes.
            while (running) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // Ignore.
                }
            }

            if (this.listener == listener) {
                return;
            }

            this.listener = listener;

            if (!cancelled || listener == null) {
                return;
            }
        }

        listener.onCancel();
    }

    public static class CancellationSignalCompat {
        public static CancellationSignal createSignal() {
            return new CancellationSignal();
        }

        /**
         * The object must be an android.os.CancellationSignal or the cast throws
         * ClassCastException.
         */
        public static void cancelSignal(Object signal) {
            ((CancellationSignal) signal).cancel();
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
