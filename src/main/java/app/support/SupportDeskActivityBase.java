/*
 * Base for the support desk screen. A SupportDeskInjectListener registered in the constructor
 * calls injectIfNeeded, which sets injected and injects this activity through SupportDeskInjector
 * only once.
 */
package app.support;

import jp.co.jaldevik.my.ui.other.support.SupportDeskActivity;

import app.ui2.NetworkErrorActivity;

public abstract class SupportDeskActivityBase extends NetworkErrorActivity {

    public boolean injected = false;

    public SupportDeskActivityBase() {
        addOnContextAvailableListener(new SupportDeskInjectListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((SupportDeskInjector) generatedComponent()).injectSupportDesk((SupportDeskActivity) this);
        }
    }
}
