/*
 * Receives the TorveTroActivity that TorveTroActivityBase.injectIfNeeded hands over on its first
 * run.
 */
package app.ui.compose3;

import jp.co.jaldevik.my.ui.login.torvetro.TorveTroActivity;

public interface TorveTroComponent {
    void onTorveTro(TorveTroActivity activity);
}
