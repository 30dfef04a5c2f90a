/*
 * Performs one dialog operation on a document verification fragment, chosen by the kind set at
 * construction. Kind 0 closes the confirmation dialog, kind 1 shows the progress dialog, and any
 * other value shows a confirmation dialog. The fragment's confirmDialog field records which
 * confirmation dialog is current.
 */
package app.chip;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * 種別に応じてダイアログの表示・非表示を行う処理
 */
public final class DialogAction implements FragmentLauncher {
    public final int kind;
    public final DocumentVerificationFragment3 host;
    public DialogAction(final DocumentVerificationFragment3 view, final int type) {
        kind = type;
        switch (type) {
            case 0:
                host = view;
                break;
            case 1:
                host = view;
                break;
            case 2:
                host = view;
                break;
            default:
                host = view;
                break;
        }
    }


    /**
     * 0: 確認ダイアログを閉じる、1: ProgressDialogFragmentを表示する、それ以外: 確認ダイアログを表示する
     */
    @Override
    public final void launch(Activity activity, FragmentManager fragmentManager) {
        switch (kind) {
            case 0:
                ConfirmDialog confirmDialog = host.confirmDialog;
                if (confirmDialog != null) {
                    // Dismiss runs only while the dialog is attached to a fragment manager, but
                    // the reference is cleared in both cases, so a later show creates a fresh
                    // dialog.
                    if (confirmDialog.getFragmentManager() != null) {
                        confirmDialog.dismiss();
                    }
                    {
                        host.confirmDialog = null;
                        return;
                    }
                }
                break;
            case 1:
                /**
                 * ProgressDialogFragmentを表示する
                 */
                final ProgressDialogFragment dialogFragment = host.progressDialog;
                // Showing a fragment that is already added throws, so this check makes repeated
                // launches harmless.
                if (!dialogFragment.isAdded()) {
                    dialogFragment.show(fragmentManager, "common.ui.ProgressDialogFragment");
                }
                break;
            default:
                ConfirmDialog confirmFragment = host.confirmDialog;
                // A stored dialog that is no longer added is replaced by a new instance, which
                // becomes the host's current confirmation dialog.
                if (confirmFragment == null || !confirmFragment.isAdded()) {
                    // 確認ダイアログが表示されていなければ新たに表示する
                    ConfirmDialog confirmDialog2 = new ConfirmDialog();
                    confirmDialog2.showIfAbsent(fragmentManager);
                    host.confirmDialog = confirmDialog2;
                }
                break;
        }
    }
}
