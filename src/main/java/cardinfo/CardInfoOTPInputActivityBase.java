/*
 * Runs dependency injection for the OTP input screen once: the constructor registers a context
 * listener that calls injectIfNeeded, and the injected flag blocks repeats.
 */
package cardinfo;

import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity;

import app.ui2.NetworkErrorActivity;

public abstract class CardInfoOTPInputActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public CardInfoOTPInputActivityBase() {
        addOnContextAvailableListener(new CardInfoOTPInputContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (injected) {
            return;
        }
        injected = true;
        ((CardInfoOTPInputInjector) generatedComponent()).inject((CardInfoOTPInputActivity) this);
    }
}
