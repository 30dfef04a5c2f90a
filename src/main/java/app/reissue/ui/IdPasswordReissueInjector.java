/*
 * Declares the hook a generated component implements to inject IdPasswordReissueActivity.
 */
package app.reissue.ui;

import jp.co.jaldevik.my.ui.login.reissue.IdPasswordReissueActivity;

public interface IdPasswordReissueInjector {
    void injectIdPasswordReissueActivity(IdPasswordReissueActivity activity);
}
