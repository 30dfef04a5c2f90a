/*
 * Base activity that registers a TorveTroContextListener in its constructor; the first
 * injectIfNeeded call passes this activity, cast to TorveTroActivity, to the TorveTroComponent
 * from generatedComponent().
 */
package app.ui.compose3;

import jp.co.jaldevik.my.ui.login.torvetro.TorveTroActivity;

import app.ui2.NetworkErrorActivity;

public abstract class TorveTroActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public TorveTroActivityBase() {
        addOnContextAvailableListener(new TorveTroContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // Only the first call gets past this check.
        if (!this.injected) {
            this.injected = true;
            ((TorveTroComponent) generatedComponent()).onTorveTro((TorveTroActivity) this);
        }

    }
}
