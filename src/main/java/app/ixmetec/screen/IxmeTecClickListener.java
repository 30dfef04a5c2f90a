package app.ixmetec.screen;

import android.content.DialogInterface;

import jp.co.jaldevik.my.ui.dorlerix.ixmetec.DorleRixIxmeTecActivity;

import kq.l_2;

import app.ui2.BaseActivity;
import app.ui2.ErrorDialogs;

/**
 * Dialog button handler that runs the error-dialog action for the pass setting screen.
 */
public final class IxmeTecClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final jq.a_2 afterAction;
    public final DorleRixIxmeTecActivity activity;
    public final boolean refresh;

    public IxmeTecClickListener(jq.a_2 afterAction, DorleRixIxmeTecActivity dorleRixIxmeTecActivity, boolean refresh, int kind) {
        this.kind = kind;
        this.afterAction = afterAction;
        this.activity = dorleRixIxmeTecActivity;
        this.refresh = refresh;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both branches do the same work, so the kind value does not change behaviour here.
        switch (this.kind) {
            case 0: {
                jq.a_2 action = this.afterAction;
                BaseActivity baseActivity = this.activity;
                boolean shouldRefresh = this.refresh;
                int defaultMode = DorleRixIxmeTecActivity.DEFAULT_MODE;
                l_2.e(action, "$afterAction");
                l_2.e(baseActivity, "this$0");
                // The after action, the activity's dialog and the refresh flag are passed through
                // unchanged, and the resulting action runs immediately.
                ErrorDialogs.Companion.create(action, baseActivity.dialog, shouldRefresh).invoke();
                break;
            }
            default: {
                jq.a_2 action = this.afterAction;
                BaseActivity baseActivity = this.activity;
                boolean shouldRefresh = this.refresh;
                int defaultMode = DorleRixIxmeTecActivity.DEFAULT_MODE;
                l_2.e(action, "$afterAction");
                l_2.e(baseActivity, "this$0");
                ErrorDialogs.Companion.create(action, baseActivity.dialog, shouldRefresh).invoke();
                break;
            }
        }
    }
}
