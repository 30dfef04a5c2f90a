package app.events;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Triggers one-time injection of the login activity once a context is available.
 */
public class LoginInjectListener implements OnContextAvailableListener {
    public final LoginActivityBase activity;

    public LoginInjectListener(LoginActivityBase activity) {
        this.activity = activity;
    }

    /**
     * @param context The context that is available after this Activity was created.
     */
    @Override
    public void onContextAvailable(Context context) {
        // Repeated callbacks do nothing after the first injection.
        activity.injectIfNeeded();
    }
}
