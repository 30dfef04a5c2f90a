/*
 * Turns a dialog button press into a call of a stored Kotlin action. onClick reads the three
 * fields fixed by the constructor, null-checks the action and the activity, and passes them with
 * the activity's dialog field and the flag to ErrorDialogs.companion.wrapDismissAction, then
 * invokes the result at once. The kind value set at construction picks one of 27 numbered branches
 * or the default. Every branch but kind 15 follows that same path, and the branches differ in the
 * parameter name each null check reports.
 */
package app.ui2;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button listener that runs {@code action} through ErrorDialogs; {@code kind}
 * only changes which parameter names are checked.
 */
public final class ActionClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Branch selector read on every click. Values 0 to 26 have their own case, and any other
     * value, negative or above 26, falls to the default branch, which behaves like kind 0.
     */
    public final int kind;
    /**
     * The no-argument callback run by every branch. It must not be null at click time, or the null
     * check throws before anything runs.
     */
    public final Function0<Unit> action;
    /**
     * Only its dialog field is read, and it is read inside onClick, so the dialog used is the one
     * on that field when the button is pressed, not the one present at construction.
     */
    public final BaseActivity activity;
    /**
     * Passed as the third argument to wrapDismissAction. In kind 15, true wraps the action in a
     * DismissDialogAction over the activity's dialog, and false runs the action on its own.
     */
    public final boolean flag;

    /**
     * Ignores both the dialog and which arguments, so one instance behaves the same whichever
     * button it is attached to.
     */
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // The switch runs at click time, not in the constructor, so one class covers 27 numbered
        // variants plus the default.
        switch (kind) {
        case 0:
            Function0<Unit> action = this.action;
            BaseActivity activity = this.activity;
            boolean shouldDelete = this.flag;
            // checkNotNullParameter throws when its first argument is null, naming the given
            // string in the message. The action is checked before the activity, so when both are
            // null the action is the one reported.
            Intrinsics.checkNotNullParameter(action, "$action");
            Intrinsics.checkNotNullParameter(activity, "$activity");
            // The wrapper is built and invoked in one expression, so the action runs synchronously
            // inside the click callback, and whatever wrapDismissAction returns is not kept.
            ErrorDialogs.companion.wrapDismissAction(action, activity.dialog, shouldDelete).invoke();
            break;
        // Kind 1 differs from kind 0 only in reporting a null action as "$positiveAction"; kinds
        // 18 and 25 repeat this branch exactly.
        case 1:
            Function0<Unit> positiveAction = this.action;
            BaseActivity activity2 = this.activity;
            boolean shouldDelete2 = this.flag;
            Intrinsics.checkNotNullParameter(positiveAction, "$positiveAction");
            Intrinsics.checkNotNullParameter(activity2, "$activity");
            ErrorDialogs.companion.wrapDismissAction(positiveAction, activity2.dialog, shouldDelete2).invoke();
            break;
        // Kinds 2 through 9 match kind 0 line for line, with the same two labels and the same
        // wrapped call.
        case 2:
            Function0<Unit> action2 = this.action;
            BaseActivity activity3 = this.activity;
            boolean shouldDelete3 = this.flag;
            Intrinsics.checkNotNullParameter(action2, "$action");
            Intrinsics.checkNotNullParameter(activity3, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action2, activity3.dialog, shouldDelete3).invoke();
            break;
        case 3:
            Function0<Unit> action3 = this.action;
            BaseActivity activity4 = this.activity;
            boolean shouldDelete4 = this.flag;
            Intrinsics.checkNotNullParameter(action3, "$action");
            Intrinsics.checkNotNullParameter(activity4, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action3, activity4.dialog, shouldDelete4).invoke();
            break;
        case 4:
            Function0<Unit> action4 = this.action;
            BaseActivity activity5 = this.activity;
            boolean shouldDelete5 = this.flag;
            Intrinsics.checkNotNullParameter(action4, "$action");
            Intrinsics.checkNotNullParameter(activity5, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action4, activity5.dialog, shouldDelete5).invoke();
            break;
        case 5:
            Function0<Unit> action5 = this.action;
            BaseActivity activity6 = this.activity;
            boolean shouldDelete6 = this.flag;
            Intrinsics.checkNotNullParameter(action5, "$action");
            Intrinsics.checkNotNullParameter(activity6, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action5, activity6.dialog, shouldDelete6).invoke();
            break;
        case 6:
            Function0<Unit> action6 = this.action;
            BaseActivity activity7 = this.activity;
            boolean shouldDelete7 = this.flag;
            Intrinsics.checkNotNullParameter(action6, "$action");
            Intrinsics.checkNotNullParameter(activity7, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action6, activity7.dialog, shouldDelete7).invoke();
            break;
        case 7:
            Function0<Unit> action7 = this.action;
            BaseActivity activity8 = this.activity;
            boolean shouldDelete8 = this.flag;
            Intrinsics.checkNotNullParameter(action7, "$action");
            Intrinsics.checkNotNullParameter(activity8, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action7, activity8.dialog, shouldDelete8).invoke();
            break;
        case 8:
            Function0<Unit> action8 = this.action;
            BaseActivity activity9 = this.activity;
            boolean shouldDelete9 = this.flag;
            Intrinsics.checkNotNullParameter(action8, "$action");
            Intrinsics.checkNotNullParameter(activity9, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action8, activity9.dialog, shouldDelete9).invoke();
            break;
        case 9:
            Function0<Unit> action9 = this.action;
            BaseActivity activity10 = this.activity;
            boolean shouldDelete10 = this.flag;
            Intrinsics.checkNotNullParameter(action9, "$action");
            Intrinsics.checkNotNullParameter(activity10, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action9, activity10.dialog, shouldDelete10).invoke();
            break;
        // Kind 10 reports a null activity as "$this_with" instead of "$activity". Kinds 20, 22, 23
        // and 24 share that label, and in all other respects these kinds match kind 0.
        case 10:
            Function0<Unit> action10 = this.action;
            BaseActivity activity11 = this.activity;
            boolean shouldDelete11 = this.flag;
            Intrinsics.checkNotNullParameter(action10, "$action");
            Intrinsics.checkNotNullParameter(activity11, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action10, activity11.dialog, shouldDelete11).invoke();
            break;
        // Kinds 11 and 12 match kind 0 exactly.
        case 11:
            Function0<Unit> action11 = this.action;
            BaseActivity activity12 = this.activity;
            boolean shouldDelete12 = this.flag;
            Intrinsics.checkNotNullParameter(action11, "$action");
            Intrinsics.checkNotNullParameter(activity12, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action11, activity12.dialog, shouldDelete12).invoke();
            break;
        case 12:
            Function0<Unit> action12 = this.action;
            BaseActivity activity13 = this.activity;
            boolean shouldDelete13 = this.flag;
            Intrinsics.checkNotNullParameter(action12, "$action");
            Intrinsics.checkNotNullParameter(activity13, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action12, activity13.dialog, shouldDelete13).invoke();
            break;
        // Kind 13 labels the action "$actionOnLoadScreen"; the call is the same as kind 0.
        case 13:
            Function0<Unit> actionOnLoadScreen = this.action;
            BaseActivity activity14 = this.activity;
            boolean shouldDelete14 = this.flag;
            Intrinsics.checkNotNullParameter(actionOnLoadScreen, "$actionOnLoadScreen");
            Intrinsics.checkNotNullParameter(activity14, "$activity");
            ErrorDialogs.companion.wrapDismissAction(actionOnLoadScreen, activity14.dialog, shouldDelete14).invoke();
            break;
        // Kinds 14 and 17 both label the action "$actionCancel" and otherwise match kind 0.
        case 14:
            Function0<Unit> actionCancel = this.action;
            BaseActivity activity15 = this.activity;
            boolean shouldDelete15 = this.flag;
            Intrinsics.checkNotNullParameter(actionCancel, "$actionCancel");
            Intrinsics.checkNotNullParameter(activity15, "$activity");
            ErrorDialogs.companion.wrapDismissAction(actionCancel, activity15.dialog, shouldDelete15).invoke();
            break;
        // Kind 15 does not call wrapDismissAction; it picks the runnable itself, so a change to
        // wrapDismissAction does not reach this branch.
        case 15:
            Function0<Unit> actionNeutral = this.action;
            BaseActivity activity16 = this.activity;
            boolean shouldDelete16 = this.flag;
            Intrinsics.checkNotNullParameter(actionNeutral, "$actionNeutral");
            Intrinsics.checkNotNullParameter(activity16, "$activity");
            ErrorDialogs.companion companion2 = ErrorDialogs.companion;
            // With flag true, a new DismissDialogAction is built from this dialog and the action
            // and then invoked. With flag false, the action is invoked directly and the dialog is
            // not used; for example, flag false and a click run only actionNeutral.
            AlertDialog dialog3 = activity16.dialog;
            (shouldDelete16 ? new DismissDialogAction(dialog3, actionNeutral) : actionNeutral)
                .invoke();
            break;
        // Kind 16 labels the action "$actionOnTapEvent"; the call matches kind 0.
        case 16:
            Function0<Unit> actionOnTapEvent = this.action;
            BaseActivity activity17 = this.activity;
            boolean shouldDelete17 = this.flag;
            Intrinsics.checkNotNullParameter(actionOnTapEvent, "$actionOnTapEvent");
            Intrinsics.checkNotNullParameter(activity17, "$activity");
            ErrorDialogs.companion.wrapDismissAction(actionOnTapEvent, activity17.dialog, shouldDelete17).invoke();
            break;
        case 17:
            Function0<Unit> actionCancel2 = this.action;
            BaseActivity activity18 = this.activity;
            boolean shouldDelete18 = this.flag;
            Intrinsics.checkNotNullParameter(actionCancel2, "$actionCancel");
            Intrinsics.checkNotNullParameter(activity18, "$activity");
            ErrorDialogs.companion.wrapDismissAction(actionCancel2, activity18.dialog, shouldDelete18).invoke();
            break;
        case 18:
            Function0<Unit> positiveAction2 = this.action;
            BaseActivity activity19 = this.activity;
            boolean shouldDelete19 = this.flag;
            Intrinsics.checkNotNullParameter(positiveAction2, "$positiveAction");
            Intrinsics.checkNotNullParameter(activity19, "$activity");
            ErrorDialogs.companion.wrapDismissAction(positiveAction2, activity19.dialog, shouldDelete19).invoke();
            break;
        // Kinds 19 and 26 label the action "$negativeAction"; both otherwise match kind 0.
        case 19:
            Function0<Unit> negativeAction = this.action;
            BaseActivity activity20 = this.activity;
            boolean shouldDelete20 = this.flag;
            Intrinsics.checkNotNullParameter(negativeAction, "$negativeAction");
            Intrinsics.checkNotNullParameter(activity20, "$activity");
            ErrorDialogs.companion.wrapDismissAction(negativeAction, activity20.dialog, shouldDelete20).invoke();
            break;
        case 20:
            Function0<Unit> action15 = this.action;
            BaseActivity activity21 = this.activity;
            boolean shouldDelete21 = this.flag;
            Intrinsics.checkNotNullParameter(action15, "$action");
            Intrinsics.checkNotNullParameter(activity21, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action15, activity21.dialog, shouldDelete21).invoke();
            break;
        // Kind 21 matches kind 0 exactly.
        case 21:
            Function0<Unit> action16 = this.action;
            BaseActivity activity22 = this.activity;
            boolean shouldDelete22 = this.flag;
            Intrinsics.checkNotNullParameter(action16, "$action");
            Intrinsics.checkNotNullParameter(activity22, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action16, activity22.dialog, shouldDelete22).invoke();
            break;
        // Kinds 22, 23 and 24 repeat kind 20: "$this_with" for the activity and "$action" for the
        // action.
        case 22:
            Function0<Unit> action17 = this.action;
            BaseActivity activity23 = this.activity;
            boolean shouldDelete23 = this.flag;
            Intrinsics.checkNotNullParameter(action17, "$action");
            Intrinsics.checkNotNullParameter(activity23, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action17, activity23.dialog, shouldDelete23).invoke();
            break;
        case 23:
            Function0<Unit> action18 = this.action;
            BaseActivity activity24 = this.activity;
            boolean shouldDelete24 = this.flag;
            Intrinsics.checkNotNullParameter(action18, "$action");
            Intrinsics.checkNotNullParameter(activity24, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action18, activity24.dialog, shouldDelete24).invoke();
            break;
        case 24:
            Function0<Unit> action19 = this.action;
            BaseActivity activity25 = this.activity;
            boolean shouldDelete25 = this.flag;
            Intrinsics.checkNotNullParameter(action19, "$action");
            Intrinsics.checkNotNullParameter(activity25, "$this_with");
            ErrorDialogs.companion.wrapDismissAction(action19, activity25.dialog, shouldDelete25).invoke();
            break;
        case 25:
            Function0<Unit> positiveAction3 = this.action;
            BaseActivity activity26 = this.activity;
            boolean shouldDelete26 = this.flag;
            Intrinsics.checkNotNullParameter(positiveAction3, "$positiveAction");
            Intrinsics.checkNotNullParameter(activity26, "$activity");
            ErrorDialogs.companion.wrapDismissAction(positiveAction3, activity26.dialog, shouldDelete26).invoke();
            break;
        case 26:
            Function0<Unit> negativeAction2 = this.action;
            BaseActivity activity27 = this.activity;
            boolean shouldDelete27 = this.flag;
            Intrinsics.checkNotNullParameter(negativeAction2, "$negativeAction");
            Intrinsics.checkNotNullParameter(activity27, "$activity");
            ErrorDialogs.companion.wrapDismissAction(negativeAction2, activity27.dialog, shouldDelete27).invoke();
            break;
        // Reached for any kind outside 0 to 26, such as -1 or 27. It behaves exactly as kind 0, so
        // an out-of-range kind does not fail.
        default:
            Function0<Unit> action20 = this.action;
            BaseActivity activity28 = this.activity;
            boolean shouldDelete28 = this.flag;
            Intrinsics.checkNotNullParameter(action20, "$action");
            Intrinsics.checkNotNullParameter(activity28, "$activity");
            ErrorDialogs.companion.wrapDismissAction(action20, activity28.dialog, shouldDelete28).invoke();
            break;
        }
    }

    /**
     * Stores all four arguments as given, with no checks, so nulls are accepted here and surface
     * only on the first click. The switch has only a default branch, so every kind stores the same
     * fields. kind is the last parameter.
     */
    public ActionClickListener(Function0<Unit> action, BaseActivity activity, boolean flag, int kind) {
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
