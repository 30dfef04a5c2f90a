/*
 * Wraps one mutable Callback reference so it can be shared and replaced.
 */
package app.chip;

import callback.Callback;

public final class CallbackHolder {

    public Callback callback;

    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
