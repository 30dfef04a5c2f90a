/*
 * Runs dependency injection for the web contents screen once: the constructor registers a context
 * listener, and the injected flag blocks repeated injection.
 */
package webauth;

import jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity;

import app.ui2.NetworkErrorActivity;

public abstract class WebContentsActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public WebContentsActivityBase() {
        addOnContextAvailableListener(new WebContentsContextListener(this));
    }

    @Override
    public void injectIfNeeded() {
        if (injected) {
            return;
        }
        injected = true;
        ((WebContentsActivityInjector)generatedComponent()).inject((WebContentsActivity)this);
    }
}
