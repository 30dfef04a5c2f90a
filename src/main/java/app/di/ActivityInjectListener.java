/*
 * Injects MainActivity once its context is available. On the first callback it sets the activity's
 * injected flag, then casts the lazily built component to MainActivityInjector and passes the
 * activity in.
 */
package app.di;

import android.content.Context;

import jp.co.jaldevik.my.MainActivity;

public class ActivityInjectListener implements contextaware.ContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityInjectListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivity target = activity;
        if (!target.injected) {
            target.injected = true;
            ((MainActivityInjector) target.component()).injectMainActivity((MainActivity) target);
        }
    }
}
