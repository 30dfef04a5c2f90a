/*
 * Dialog button listener that runs a stored no-argument callback, with the constructor's kind
 * choosing the onClick branch. Kind 0 dismisses the dialog and then invokes the callback. Every
 * other kind, including values outside 0 to 10 that fall to default, invokes the callback without
 * calling dismiss. Kinds 5 to 10 also read SqrcScanActivity.DEFAULT_INDEX into a local first.
 */
package app.cardinfo.passcode3;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jp.co.jaldevik.my.ui.sqrc.scan.SqrcScanActivity;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch; 0 is the only value that closes the dialog itself.
     */
    public final int kind;
    /**
     * Kotlin callback whose Unit result is discarded.
     */
    public final Function0<Unit> callback;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // Dismiss runs before the callback, so the dialog is already being closed when the
                // callback starts.
                dialog.dismiss();
                this.callback.invoke();
                return;
            }
            case 1: {
                this.callback.invoke();
                return;
            }
            case 2: {
                this.callback.invoke();
                return;
            }
            case 3: {
                this.callback.invoke();
                return;
            }
            case 4: {
                this.callback.invoke();
                return;
            }
            case 5: {
                int defaultIndex = SqrcScanActivity.DEFAULT_INDEX;
                this.callback.invoke();
                return;
            }
            case 6: {
                int defaultIndex = SqrcScanActivity.DEFAULT_INDEX;
                this.callback.invoke();
                return;
            }
            case 7: {
                int defaultIndex = SqrcScanActivity.DEFAULT_INDEX;
                this.callback.invoke();
                return;
            }
            case 8: {
                int defaultIndex = SqrcScanActivity.DEFAULT_INDEX;
                this.callback.invoke();
                return;
            }
            case 9: {
                int defaultIndex = SqrcScanActivity.DEFAULT_INDEX;
                this.callback.invoke();
                return;
            }
            case 10: {
                int defaultIndex = SqrcScanActivity.DEFAULT_INDEX;
                this.callback.invoke();
                return;
            }
            default: {
                this.callback.invoke();
                return;
            }
        }
    }

    public CallbackClickListener(Function0<Unit> callback, int kind) {
        this.kind = kind;
        // Every case and default share one branch, so the callback is stored for any kind,
        // including 0 and values above 11, and no value is rejected; kind only matters later in
        // onClick.
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                this.callback = callback;
                return;
        }
    }
}
