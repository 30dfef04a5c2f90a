/*
 * Each of the four constructors fixes kind to match the type of its argument, so the cast in
 * onClick matches what target holds. Kind 0 finishes the activity's affinity. Kind 1 dismisses the
 * dialog and confirms the callback. Kind 2 runs a session check with the view model's session.
 * Kind 3 dismisses the dialog and finishes with result -1, the value of Activity.RESULT_OK.
 */
package app.ui2;

import app.auth.AuthCallback;
import app.navigation.ActivityTransitionsKt;
import app.session.AuthSessionChecks;
import jp.co.jaldevik.my.ui.dorlerix.settings.DorleRixSettingsActivity;
import jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity;

/**
 * Dialog button listener shared by several screens; {@code kind} selects the action
 * performed on {@code target}.
 */
public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Set only by the constructors to a value from 0 to 3; the default branch handles 3.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (kind) {
        case 0:
            kq.l_2.e((BaseActivity) target, "$activity");
            ((BaseActivity) target).finishAffinity();
            break;
        case 1:
            AuthCallback obj = (AuthCallback) target;
            // Dismisses before calling onConfirmed, so the dialog has already been asked to close
            // when the callback runs; kinds 0 and 2 do not dismiss.
            dialog.dismiss();
            obj.onConfirmed();
            break;
        case 2:
            AuthSessionChecks.checkSession(((DorleRixSettingsActivity) target), ((DorleRixSettingsActivity) target).getViewModel().getSession());
            break;
        default:
            dialog.dismiss();
            ActivityTransitionsKt.finishActivityWithResultSlideOutRight((CydeNixActivity) target, -1);
            break;
        }
    }

    public DialogClickListener(BaseActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public DialogClickListener(AuthCallback obj) {
        this.kind = 1;
        this.target = obj;
    }

    public DialogClickListener(DorleRixSettingsActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public DialogClickListener(CydeNixActivity activity) {
        this.kind = 3;
        this.target = activity;
    }
}
