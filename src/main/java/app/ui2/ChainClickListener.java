/*
 * Turns a dialog button press into one combined run of three callbacks passed through
 * ErrorDialogs.companion.wrapDismissAction. Both constructors store the same five values plus
 * kind. onClick passes each stored value with a label string to kq.l_2.e, composes the callbacks
 * with ActionsKt.chainActionsReversed and then ActionsKt.chainActions, and invokes the result at
 * once. kind decides whether the wrapDismissAction wrapper covers only action or the whole
 * composed chain.
 */
package app.ui2;

/**
 * Dialog button listener that runs {@code action} together with
 * {@code beforeAction} and {@code afterAction}.
 */
public final class ChainClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Kinds 0, 1 and 2 wrap only action before chaining; kind 3 and every other value wrap the
     * finished chain.
     */
    public final int kind;
    public final jq.a_2 action;
    public final jq.a_2 beforeAction;
    public final jq.a_2 afterAction;
    public final BaseActivity activity;
    /**
     * Passed straight to wrapDismissAction as its third argument in every branch.
     */
    public final boolean flag;

    /**
     * Ignores the dialog and which arguments; the dialog handed to the wrapper is read from the
     * activity's dialog field at click time.
     */
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (kind) {
        // Kinds 0 to 2 are identical. action alone goes through wrapDismissAction,
        // chainActionsReversed combines that result with beforeAction, chainActions then adds
        // afterAction, and the outcome is cast to ChainedAction and invoked.
        case 0:
            jq.a_2 action = this.action;
            BaseActivity activity = this.activity;
            boolean flag = this.flag;
            jq.a_2 beforeAction = this.beforeAction;
            jq.a_2 afterAction = this.afterAction;
            kq.l_2.e(action, "$action");
            kq.l_2.e(activity, "$this_with");
            kq.l_2.e(beforeAction, "$beforeAction");
            kq.l_2.e(afterAction, "$afterAction");
            ((ChainedAction) ActionsKt.chainActions(ActionsKt.chainActionsReversed(ErrorDialogs.companion.wrapDismissAction(action, activity.dialog, flag), beforeAction), afterAction)).invoke();
            break;
        case 1:
            jq.a_2 action2 = this.action;
            BaseActivity activity2 = this.activity;
            boolean flag2 = this.flag;
            jq.a_2 beforeAction2 = this.beforeAction;
            jq.a_2 afterAction2 = this.afterAction;
            kq.l_2.e(action2, "$action");
            kq.l_2.e(activity2, "$this_with");
            kq.l_2.e(beforeAction2, "$beforeAction");
            kq.l_2.e(afterAction2, "$afterAction");
            ((ChainedAction) ActionsKt.chainActions(ActionsKt.chainActionsReversed(ErrorDialogs.companion.wrapDismissAction(action2, activity2.dialog, flag2), beforeAction2), afterAction2)).invoke();
            break;
        case 2:
            jq.a_2 action3 = this.action;
            BaseActivity activity3 = this.activity;
            boolean flag3 = this.flag;
            jq.a_2 beforeAction3 = this.beforeAction;
            jq.a_2 afterAction3 = this.afterAction;
            kq.l_2.e(action3, "$action");
            kq.l_2.e(activity3, "$this_with");
            kq.l_2.e(beforeAction3, "$beforeAction");
            kq.l_2.e(afterAction3, "$afterAction");
            ((ChainedAction) ActionsKt.chainActions(ActionsKt.chainActionsReversed(ErrorDialogs.companion.wrapDismissAction(action3, activity3.dialog, flag3), beforeAction3), afterAction3)).invoke();
            break;
        // The chain of action, beforeAction and afterAction is built first and then handed whole
        // to wrapDismissAction, so the wrapper applies to the entire chain. The labels name the
        // activity "$activity" and are passed after the three callbacks.
        case 3:
            jq.a_2 action4 = this.action;
            jq.a_2 beforeAction4 = this.beforeAction;
            jq.a_2 afterAction4 = this.afterAction;
            BaseActivity activity4 = this.activity;
            boolean flag4 = this.flag;
            kq.l_2.e(action4, "$action");
            kq.l_2.e(beforeAction4, "$beforeAction");
            kq.l_2.e(afterAction4, "$afterAction");
            kq.l_2.e(activity4, "$activity");
            ErrorDialogs.companion.wrapDismissAction(ActionsKt.chainActions(ActionsKt.chainActionsReversed(action4, beforeAction4), afterAction4), activity4.dialog, flag4).invoke();
            break;
        // Any kind other than 0 to 3, such as -1 or 4, lands here and behaves exactly as kind 3.
        default:
            jq.a_2 action5 = this.action;
            jq.a_2 beforeAction5 = this.beforeAction;
            jq.a_2 afterAction5 = this.afterAction;
            BaseActivity activity5 = this.activity;
            boolean flag5 = this.flag;
            kq.l_2.e(action5, "$action");
            kq.l_2.e(beforeAction5, "$beforeAction");
            kq.l_2.e(afterAction5, "$afterAction");
            kq.l_2.e(activity5, "$activity");
            ErrorDialogs.companion.wrapDismissAction(ActionsKt.chainActions(ActionsKt.chainActionsReversed(action5, beforeAction5), afterAction5), activity5.dialog, flag5).invoke();
            break;
        }
    }

    /**
     * Parameter order is action, activity, flag, beforeAction, afterAction, kind. With only a
     * default branch, every kind stores the five values unchanged.
     */
    public ChainClickListener(jq.a_2 action, BaseActivity activity, boolean flag, jq.a_2 beforeAction, jq.a_2 afterAction, int kind) {
        this.kind = kind;
        switch (kind) {
        default:
            this.action = action;
            this.activity = activity;
            this.flag = flag;
            this.beforeAction = beforeAction;
            this.afterAction = afterAction;
            break;
        }
    }

    /**
     * Same fields in a different order: action, beforeAction, afterAction, activity, flag, kind.
     * The activity parameter sits in a different position, which lets overload resolution tell the
     * two constructors apart.
     */
    public ChainClickListener(jq.a_2 action, jq.a_2 beforeAction, jq.a_2 afterAction, BaseActivity activity, boolean flag, int kind) {
        this.kind = kind;
        switch (kind) {
        default:
            this.action = action;
            this.beforeAction = beforeAction;
            this.afterAction = afterAction;
            this.activity = activity;
            this.flag = flag;
            break;
        }
    }

}
