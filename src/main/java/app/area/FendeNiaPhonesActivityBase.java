/*
 * Base activity whose constructor registers a FendeNiaPhonesContextListener; the first
 * injectIfNeeded call casts generatedComponent() to FendeNiaPhonesComponent and passes this
 * activity as a FendeNiaPhonesActivity.
 */
package app.area;

import jp.co.jaldevik.my.ui.other.fendenia.FendeNiaPhonesActivity;

import app.ui2.NetworkErrorActivity;

public abstract class FendeNiaPhonesActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public FendeNiaPhonesActivityBase() {
        addOnContextAvailableListener(new FendeNiaPhonesContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the call, so a nested or failed call is not repeated.
            this.injected = true;
            ((FendeNiaPhonesComponent) generatedComponent()).onFendeNiaPhones((FendeNiaPhonesActivity) this);
        }

    }
}
