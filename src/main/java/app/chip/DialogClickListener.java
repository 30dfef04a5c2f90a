/*
 * One click handler shared by two dialog types, with action choosing the behavior. Actions 0 and 1
 * act on an AutoVerificationRestartDialogFragment, and any other value acts on a
 * ChipNfcErrorDialogFragment. Each branch notifies its handler and then dismisses the dialog.
 */
package app.chip;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Must match the target's type. The restart-dialog constructor should pass only 0 or 1,
     * because the default branch casts target to ChipNfcErrorDialogFragment.
     */
    public final int action;

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AutoVerificationRestartDialogFragment fragment = ((AutoVerificationRestartDialogFragment) target);
                int defaultRes = AutoVerificationRestartDialogFragment.DEFAULT_RES;
                // Action 0 calls the fragment's own onCancelled hook. Action 1 goes through the
                // fragment's listener field instead, which may be null.
                fragment.onCancelled();
                fragment.dismiss();
                return;
            case 1:
                AutoVerificationRestartDialogFragment fragment1 = ((AutoVerificationRestartDialogFragment) target);
                AutoVerificationRestartDialogFragment.RestartListener listener = fragment1.listener;
                if (listener != null) {
                    listener.onCancel();
                }
                fragment1.dismiss();
                return;
            default:
                ChipNfcErrorDialogFragment fragment2 = (ChipNfcErrorDialogFragment) target;
                ChipNfcErrorDialogFragment.DismissListener dismissListener = fragment2.listener;
                if (dismissListener != null) {
                    dismissListener.onErrorDialogConfirmed();
                }
                fragment2.dismiss();
                return;
        }
    }

    public DialogClickListener(AutoVerificationRestartDialogFragment autoVerificationRestartDialogFragment, int i) {
        this.action = i;
        this.target = autoVerificationRestartDialogFragment;
    }

    public DialogClickListener(ChipNfcErrorDialogFragment chipNfcErrorDialogFragment) {
        // Fixed at 2, so a click always takes the default branch.
        this.action = 2;
        this.target = chipNfcErrorDialogFragment;
    }
}
