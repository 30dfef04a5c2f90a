/*
 * Contract that the generated component fulfils to inject a WebContentsActivity.
 */
package webauth;

import jp.co.jaldevik.my.ui.core.view.webview.WebContentsActivity;

public interface WebContentsActivityInjector {
    void inject(WebContentsActivity activity);
}
