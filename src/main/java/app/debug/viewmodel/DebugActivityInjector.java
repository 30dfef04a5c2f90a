/*
 * Declares the hook a generated component implements to inject DebugActivity.
 */
package app.debug.viewmodel;

import jp.co.jaldevik.my.ui.core.debug.DebugActivity;

public interface DebugActivityInjector {
    void injectDebugActivity(DebugActivity activity);
}
