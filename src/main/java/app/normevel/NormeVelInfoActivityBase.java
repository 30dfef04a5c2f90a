/*
 * Injects NormeVelInfoActivity at most once. A NormeVelInfoListener added in the constructor calls
 * injectIfNeeded once a context exists, and generatedComponent() is cast to NormeVelInfoInjector
 * for the call.
 */
package app.normevel;

import app.ui2.NetworkErrorActivity;

import jp.co.jaldevik.my.ui.notification.normevel.NormeVelInfoActivity;

public abstract class NormeVelInfoActivityBase extends NetworkErrorActivity {

    public boolean injected = false;

    public NormeVelInfoActivityBase() {
        super();
        addOnContextAvailableListener(new NormeVelInfoListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((NormeVelInfoInjector) generatedComponent()).inject((NormeVelInfoActivity) this);
        }
    }
}
