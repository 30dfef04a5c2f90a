/*
 * Shows a quit confirmation dialog for the chip flow. kind 1 selects QUIT_IDENTIFY_CHIP and any
 * other kind selects QUIT_VERIFY_CHIP. launch hands that type's name to a new QuitDialogFragment.
 */
package app.chip;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class QuitAction implements FragmentLauncher {
    public final QuitDialogType quitChip;
    public final int kind;

    public QuitAction(int kind) {

        this.kind = kind;

        // The dialog type is fixed here, once per instance, so launch needs no further check of
        // kind.
        if (kind != 1) {
            this.quitChip = QuitDialogType.QUIT_VERIFY_CHIP;
            return;
        }

        this.quitChip = QuitDialogType.QUIT_IDENTIFY_CHIP;

    }

    @Override
    public final void launch(Activity activity, FragmentManager manager) {

        // Both cases build the same dialog. The QuitDialogType chosen in the constructor is the
        // only difference kind makes.
        switch (kind) {

            case 0:

                QuitDialogFragment dialog = new QuitDialogFragment();

                Bundle bundle = new Bundle();

                // The type travels as its constant name under the key name. Renaming a
                // QuitDialogType constant changes the value the dialog receives.
                bundle.putString("name", this.quitChip.name());
                dialog.setArguments(bundle);
                dialog.showIfAbsent(manager);
                return;
            default:
                QuitDialogFragment dialog2 = new QuitDialogFragment();

                Bundle bundle2 = new Bundle();

                bundle2.putString("name", this.quitChip.name());
                dialog2.setArguments(bundle2);
                dialog2.showIfAbsent(manager);
                return;

        }

    }

}
