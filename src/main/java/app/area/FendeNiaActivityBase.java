/*
 * Base activity that registers a FendeNiaContextListener in its constructor, so that once a
 * context is available injectIfNeeded passes this activity, cast to FendeNiaActivity, to the
 * FendeNiaComponent returned by generatedComponent().
 */
package app.area;

import jp.co.jaldevik.my.ui.other.fendenia.FendeNiaActivity;

import app.ui2.NetworkErrorActivity;

public abstract class FendeNiaActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public FendeNiaActivityBase() {
        addOnContextAvailableListener(new FendeNiaContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // The flag makes every call after the first do nothing.
        if (!this.injected) {
            this.injected = true;
            ((FendeNiaComponent) generatedComponent()).onFendeNia((FendeNiaActivity) this);
        }

    }
}
