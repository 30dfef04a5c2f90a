/*
 * Base activity that injects IdPasswordReissueActivity once through the generated component,
 * triggered by ReissueListener when a context becomes available.
 */
package app.reissue.ui;

import jp.co.jaldevik.my.ui.login.reissue.IdPasswordReissueActivity;

import app.ui2.NetworkErrorActivity;

public abstract class BaseIdPasswordReissueActivity extends NetworkErrorActivity {
    public boolean injected9 = false;

    public BaseIdPasswordReissueActivity() {
        addOnContextAvailableListener(new ReissueListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // injected9 prevents a second injection when the callback fires again.
        if (!this.injected9) {
            this.injected9 = true;
            ((IdPasswordReissueInjector) generatedComponent()).injectIdPasswordReissueActivity((IdPasswordReissueActivity) this);
        }
    }
}
