/*
 * The activity component implements this to inject SupportDeskActivity.
 */
package app.support;

import jp.co.jaldevik.my.ui.other.support.SupportDeskActivity;

public interface SupportDeskInjector {
    void injectSupportDesk(SupportDeskActivity activity);
}
