/*
 * Injects DorleRixGalvoRoActivity at most once. The constructor registers a GalvoRoListener whose
 * context callback reaches injectIfNeeded, and the cast to DorleRixGalvoRoActivity requires this
 * instance to be that subclass.
 */
package app.galvoro;

import app.ui2.NetworkErrorActivity;

import jp.co.jaldevik.my.ui.dorlerix.galvoro.DorleRixGalvoRoActivity;

public abstract class GalvoRoActivityBase extends NetworkErrorActivity {

    public boolean injected = false;

    public GalvoRoActivityBase() {
        super();
        addOnContextAvailableListener(new GalvoRoListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((GalvoRoInjector) generatedComponent()).inject((DorleRixGalvoRoActivity) this);
        }
    }
}
