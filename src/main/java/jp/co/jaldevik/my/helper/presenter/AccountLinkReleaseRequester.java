/*
 * Tracks whether a screen's requests are running, and cancels requests on the shared ApiManager
 * when stopped.
 */
package jp.co.jaldevik.my.helper.presenter;

import android.content.Context;

import jp.co.jaldevik.my.api.ApiManager;

/**
 * The requests of an account link or code payment screen: dropped when the screen goes.
 */
public class AccountLinkReleaseRequester {
    private final Context context;

    public AccountLinkReleaseRequester(Context context) {
        this.context = context;
    }

    private boolean running;

    /** Drops the answers of the requests in flight. */
    public void cancel() {
        // The call goes to the ApiManager singleton, not to anything this object owns.
        ApiManager.getInstance().cancelAll();
    }

    /** The screen's requests are under way. */
    public void start() {
        running = true;
    }

    public void stop() {
        // The flag is cleared before cancelling, so isRunning already reads false while the cancel
        // runs.
        running = false;
        cancel();
    }

    public boolean isRunning() {
        return running;
    }
}
