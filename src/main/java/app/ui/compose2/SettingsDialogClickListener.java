/*
 * Handles the dialog click that releases pay-setting usage by choosing a path from the state's
 * auth type. The first two auth types open a primary or secondary auth screen for
 * PAY_SETTING_SCREEN_RELEASE_USAGE, sliding in from the bottom, and send its result to the stored
 * launcher. The third dispatches Action.Release at once. The clicked button's index is not used.
 */
package app.ui.compose2;

import a.j_2;

import android.content.DialogInterface;

import app.navigation.ActivityTransitionsKt;
import app.navigation.SettingScreen;
import app.payment.settings.Action;
import app.payment.settings.State;
import app.ui2.BaseActivity;

import jp.co.jaldevik.my.ui.dorlerix.settings.DorleRixSettingsActivity;

import jq.l_2;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final State state;
    public final DorleRixSettingsActivity activity;
    public final j_2 launcher;
    public final l_2 dispatch;

    public SettingsDialogClickListener(State state, DorleRixSettingsActivity activity, j_2 launcher, l_2 dispatch) {
        this.state = state;
        this.activity = activity;
        this.launcher = launcher;
        this.dispatch = dispatch;
    }

    @Override   // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        BaseActivity activity = this.activity;
        SettingScreen screen = SettingScreen.PAY_SETTING_SCREEN_RELEASE_USAGE;
        kq.l_2.e(state, "$state");
        kq.l_2.e(launcher, "$launcher");
        kq.l_2.e(dispatch, "$dispatch");
        // Branching on the ordinal ties behavior to the declaration order of authType's constants,
        // so reordering them changes which path runs. Any ordinal above 2 does nothing.
        int ordinal = state.authType.ordinal();
        if (ordinal == 0) {
            ActivityTransitionsKt.launchForResultSlideInBottom(activity, activity.getNavigation().primaryAuthIntent(screen), launcher, 0, 0, 12);
        } else if (ordinal == 1) {
            ActivityTransitionsKt.launchForResultSlideInBottom(activity, activity.getNavigation().secondaryAuthIntent(screen), launcher, 0, 0, 12);
        } else if (ordinal == 2) {
            dispatch.B(Action.Release.INSTANCE);
        }
    }
}
