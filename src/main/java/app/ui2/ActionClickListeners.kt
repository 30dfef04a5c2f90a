package app.ui2

/**
 * The dialog button the error dialogs use: runs [action], dismissing the activity's current
 * dialog first when [dismissDialog] is set.
 */
fun ActionClickListener(
    action: () -> Unit,
    baseActivity: BaseActivity,
    dismissDialog: Boolean,
): ActionClickListener = ActionClickListener(action, baseActivity, dismissDialog, 0)
