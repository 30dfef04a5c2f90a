package app.ui2;

/**
 * Dialog button listener that runs {@code action} through ErrorDialogs; {@code kind}
 * only changes which parameter names are checked.
 */
public final class ActionClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Chooses only the parameter names used in null-check messages; every case runs the same
     * action path.
     */
    public final int kind;
    /**
     * Must be non-null; onClick throws before running it otherwise.
     */
    public final jq.a_2 action;
    public final BaseActivity activity;
    /**
     * Passed as shouldDelete: when true the dialog is dismissed along with the action.
     */
    public final boolean flag;

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (kind) {
        case 0:
            jq.a_2 action = this.action;
            BaseActivity activity = this.activity;
            boolean shouldDelete = this.flag;
            kq.l_2.e(action, "$action");
            kq.l_2.e(activity, "$activity");
            // Wraps the action so the activity's current dialog is dismissed when flag is set,
            // then runs it at once.
            ErrorDialogs.companion.wrapDismissAction(action, activity.dialog, shouldDelete).invoke();
            break;
        case 1:
            jq.a_2 positiveAction = this.action;
            BaseActivity activity2 = this.activity;
            boolean shouldDelete2 = this.flag;
            kq.l_2.e(positiveAction, "$positiveAction");
            kq.l_2.e(activity2, "$activity");
            ErrorDialogs.companion.wrapDismissAction(positiveAction, activity2.dialog, shouldDelete2).invoke();
            break;
        case 2:
            jq.a_2 action2 = this.action;
            BaseActivity activity3 = this.activity;
            boolean shouldDelete3 = this.flag;
            kq.l_2.e(action2, "$action");
            kq.l_2.e(activity3, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action2, activity3.dialog, shouldDelete3).invoke();
            break;
        case 3:
            jq.a_2 action3 = this.action;
            BaseActivity activity4 = this.activity;
            boolean shouldDelete4 = this.flag;
            kq.l_2.e(action3, "$action");
            kq.l_2.e(activity4, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action3, activity4.dialog, shouldDelete4).invoke();
            break;
        case 4:
            jq.a_2 action4 = this.action;
            BaseActivity activity5 = this.activity;
            boolean shouldDelete5 = this.flag;
            kq.l_2.e(action4, "$action");
            kq.l_2.e(activity5, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action4, activity5.dialog, shouldDelete5).invoke();
            break;
        case 5:
            jq.a_2 action5 = this.action;
            BaseActivity activity6 = this.activity;
            boolean shouldDelete6 = this.flag;
            kq.l_2.e(action5, "$action");
            kq.l_2.e(activity6, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action5, activity6.dialog, shouldDelete6).invoke();
            break;
        case 6:
            jq.a_2 action6 = this.action;
            BaseActivity activity7 = this.activity;
            boolean shouldDelete7 = this.flag;
            kq.l_2.e(action6, "$action");
            kq.l_2.e(activity7, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action6, activity7.dialog, shouldDelete7).invoke();
            break;
        case 7:
            jq.a_2 action7 = this.action;
            BaseActivity activity8 = this.activity;
            boolean shouldDelete8 = this.flag;
            kq.l_2.e(action7, "$action");
            kq.l_2.e(activity8, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action7, activity8.dialog, shouldDelete8).invoke();
            break;
        case 8:
            jq.a_2 action8 = this.action;
            BaseActivity activity9 = this.activity;
            boolean shouldDelete9 = this.flag;
            kq.l_2.e(action8, "$action");
            kq.l_2.e(activity9, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action8, activity9.dialog, shouldDelete9).invoke();
            break;
        case 9:
            jq.a_2 action9 = this.action;
            BaseActivity activity10 = this.activity;
            boolean shouldDelete10 = this.flag;
            kq.l_2.e(action9, "$action");
            kq.l_2.e(activity10, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action9, activity10.dialog, shouldDelete10).invoke();
            break;
        case 10:
            jq.a_2 action10 = this.action;
            BaseActivity activity11 = this.activity;
            boolean shouldDelete11 = this.flag;
            kq.l_2.e(action10, "$action");
            // Only the name in the null-check message differs here; behaviour matches case 0.
            kq.l_2.e(activity11, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action10, activity11.dialog, shouldDelete11).invoke();
            break;
        case 11:
            jq.a_2 action11 = this.action;
            BaseActivity activity12 = this.activity;
            boolean shouldDelete12 = this.flag;
            kq.l_2.e(action11, "$action");
            kq.l_2.e(activity12, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action11, activity12.dialog, shouldDelete12).invoke();
            break;
        case 12:
            jq.a_2 action12 = this.action;
            BaseActivity activity13 = this.activity;
            boolean shouldDelete13 = this.flag;
            kq.l_2.e(action12, "$action");
            kq.l_2.e(activity13, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action12, activity13.dialog, shouldDelete13).invoke();
            break;
        case 13:
            jq.a_2 actionOnLoadScreen = this.action;
            BaseActivity activity14 = this.activity;
            boolean shouldDelete14 = this.flag;
            kq.l_2.e(actionOnLoadScreen, "$actionOnLoadScreen");
            kq.l_2.e(activity14, "$activity");
            ErrorDialogs.companion.wrapDismissAction(actionOnLoadScreen, activity14.dialog, shouldDelete14).invoke();
            break;
        case 14:
            jq.a_2 actionCancel = this.action;
            BaseActivity activity15 = this.activity;
            boolean shouldDelete15 = this.flag;
            kq.l_2.e(actionCancel, "$actionCancel");
            kq.l_2.e(activity15, "$activity");
            ErrorDialogs.companion.wrapDismissAction(actionCancel, activity15.dialog, shouldDelete15).invoke();
            break;
        case 15:
            jq.a_2 actionNeutral = this.action;
            BaseActivity activity16 = this.activity;
            boolean shouldDelete16 = this.flag;
            kq.l_2.e(actionNeutral, "$actionNeutral");
            kq.l_2.e(activity16, "$activity");
            ErrorDialogs.Companion companion2 = ErrorDialogs.companion;
            // Read at click time, so it is whichever dialog the activity holds then, not at
            // construction.
            androidx.appcompat.app.b_2 dialog3 = activity16.dialog;
            (shouldDelete16 ? new DismissDialogAction(dialog3, actionNeutral) : actionNeutral)
                .invoke();
            break;
        case 16:
            jq.a_2 actionOnTapEvent = this.action;
            BaseActivity activity17 = this.activity;
            boolean shouldDelete17 = this.flag;
            kq.l_2.e(actionOnTapEvent, "$actionOnTapEvent");
            kq.l_2.e(activity17, "$activity");
            ErrorDialogs.companion.wrapDismissAction(actionOnTapEvent, activity17.dialog, shouldDelete17).invoke();
            break;
        case 17:
            jq.a_2 actionCancel2 = this.action;
            BaseActivity activity18 = this.activity;
            boolean shouldDelete18 = this.flag;
            kq.l_2.e(actionCancel2, "$actionCancel");
            kq.l_2.e(activity18, "$activity");
            ErrorDialogs.companion.wrapDismissAction(actionCancel2, activity18.dialog, shouldDelete18).invoke();
            break;
        case 18:
            jq.a_2 positiveAction2 = this.action;
            BaseActivity activity19 = this.activity;
            boolean shouldDelete19 = this.flag;
            kq.l_2.e(positiveAction2, "$positiveAction");
            kq.l_2.e(activity19, "$activity");
            ErrorDialogs.companion.wrapDismissAction(positiveAction2, activity19.dialog, shouldDelete19).invoke();
            break;
        case 19:
            jq.a_2 negativeAction = this.action;
            BaseActivity activity20 = this.activity;
            boolean shouldDelete20 = this.flag;
            kq.l_2.e(negativeAction, "$negativeAction");
            kq.l_2.e(activity20, "$activity");
            ErrorDialogs.companion.wrapDismissAction(negativeAction, activity20.dialog, shouldDelete20).invoke();
            break;
        case 20:
            jq.a_2 action15 = this.action;
            BaseActivity activity21 = this.activity;
            boolean shouldDelete21 = this.flag;
            kq.l_2.e(action15, "$action");
            kq.l_2.e(activity21, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action15, activity21.dialog, shouldDelete21).invoke();
            break;
        case 21:
            jq.a_2 action16 = this.action;
            BaseActivity activity22 = this.activity;
            boolean shouldDelete22 = this.flag;
            kq.l_2.e(action16, "$action");
            kq.l_2.e(activity22, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action16, activity22.dialog, shouldDelete22).invoke();
            break;
        case 22:
            jq.a_2 action17 = this.action;
            BaseActivity activity23 = this.activity;
            boolean shouldDelete23 = this.flag;
            kq.l_2.e(action17, "$action");
            kq.l_2.e(activity23, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action17, activity23.dialog, shouldDelete23).invoke();
            break;
        case 23:
            jq.a_2 action18 = this.action;
            BaseActivity activity24 = this.activity;
            boolean shouldDelete24 = this.flag;
            kq.l_2.e(action18, "$action");
            kq.l_2.e(activity24, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action18, activity24.dialog, shouldDelete24).invoke();
            break;
        case 24:
            jq.a_2 action19 = this.action;
            BaseActivity activity25 = this.activity;
            boolean shouldDelete25 = this.flag;
            kq.l_2.e(action19, "$action");
            kq.l_2.e(activity25, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action19, activity25.dialog, shouldDelete25).invoke();
            break;
        case 25:
            jq.a_2 positiveAction3 = this.action;
            BaseActivity activity26 = this.activity;
            boolean shouldDelete26 = this.flag;
            kq.l_2.e(positiveAction3, "$positiveAction");
            kq.l_2.e(activity26, "$activity");
            ErrorDialogs.companion.wrapDismissAction(positiveAction3, activity26.dialog, shouldDelete26).invoke();
            break;
        case 26:
            jq.a_2 negativeAction2 = this.action;
            BaseActivity activity27 = this.activity;
            boolean shouldDelete27 = this.flag;
            kq.l_2.e(negativeAction2, "$negativeAction");
            kq.l_2.e(activity27, "$activity");
            ErrorDialogs.companion.wrapDismissAction(negativeAction2, activity27.dialog, shouldDelete27).invoke();
            break;
        // Covers any kind above 26 and behaves like case 0.
        default:
            jq.a_2 action20 = this.action;
            BaseActivity activity28 = this.activity;
            boolean shouldDelete28 = this.flag;
            kq.l_2.e(action20, "$action");
            kq.l_2.e(activity28, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action20, activity28.dialog, shouldDelete28).invoke();
            break;
        }
    }

    /**
     * kind must match the call site so error messages name the right parameter; all fields are
     * stored the same way for every kind.
     */
    public ActionClickListener(jq.a_2 action, BaseActivity activity, boolean flag, int kind) {
        this.kind = kind;
        switch (kind) {
        default:
            this.action = action;
            this.activity = activity;
            this.flag = flag;
            break;
        }
    }

}
