package app.valdetra

import android.content.DialogInterface
import app.ui2.BaseActivity
import app.ui2.ErrorDialogs
import sqrc.scan.logic.ScanEvent

/** Dialog button listener that sends the scan screen's back press (kind 19) to [dispatch]. */
class DialogDispatch(private val dispatch: (ScanEvent) -> Unit, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dispatch(ScanEvent.BackPressed)
}

/** A two-button confirmation dialog, kept as the screen's [BaseActivity.dialog]. */
fun BaseActivity.showConfirmDialog(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveClick: DialogInterface.OnClickListener,
    onNegativeClick: DialogInterface.OnClickListener,
) {
    dialog = ErrorDialogs.createAlertDialog(
        this,
        title = title,
        message = message,
        positiveMessage = positiveButtonText,
        negativeMessage = negativeButtonText,
        positiveOnClickListener = onPositiveClick,
        negativeOnClickListener = onNegativeClick,
    )?.also { it.show() }
}
