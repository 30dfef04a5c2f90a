/*
 * Dialog button listener that runs a dismiss action built by ErrorDialogs from the stored
 * after-action, the activity's current dialog and the refresh flag. Case 0 and the default branch
 * run the same steps, so the kind value does not change the outcome.
 */
package app.ixmetec.ui;

import android.content.DialogInterface;

import jp.co.jaldevik.my.ui.dorlerix.velnemex.DorleRixVelneMexActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui2.BaseActivity;
import app.ui2.ErrorDialogs;

public final class AuthTypeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0<Unit> afterAction;
    public final DorleRixVelneMexActivity activity;
    public final boolean refresh;

    public AuthTypeClickListener(Function0<Unit> afterAction, DorleRixVelneMexActivity dorleRixVelneMexActivity, boolean refresh, int kind) {
        this.kind = kind;
        this.afterAction = afterAction;
        this.activity = dorleRixVelneMexActivity;
        this.refresh = refresh;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Neither the dialog nor the clicked button is read; only the stored fields decide what
        // happens.
        switch (this.kind) {
            case 0: {
                Function0<Unit> action = this.afterAction;
                BaseActivity baseActivity = this.activity;
                boolean shouldRefresh = this.refresh;
                // Throws if the after-action or the activity is null, before any dismiss work
                // starts.
                Intrinsics.checkNotNullParameter(action, "$afterAction");
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // The function returned by wrapDismissAction is invoked at once, so the wrapped
                // action runs during this click; the dialog is read from the activity at click
                // time, not at construction.
                ErrorDialogs.companion.wrapDismissAction(action, baseActivity.dialog, shouldRefresh).invoke();
                break;
            }
            default: {
                Function0<Unit> action = this.afterAction;
                BaseActivity baseActivity = this.activity;
                boolean shouldRefresh = this.refresh;
                Intrinsics.checkNotNullParameter(action, "$afterAction");
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ErrorDialogs.companion.wrapDismissAction(action, baseActivity.dialog, shouldRefresh).invoke();
                break;
            }
        }
    }
}
