/*
 * Action whose run() passes the single Event.OnStart instance to the navigator callback supplied
 * at construction.
 */
package app.googlepay2;

import h8.Actions;

import app.googlepay.startsetting.Event;

public final class GooglePayStartAction implements Actions.Action {
    public final jq.Callback navigator;

    public GooglePayStartAction(jq.Callback navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void run() {
        navigator.invoke(Event.OnStart.INSTANCE);
    }
}
