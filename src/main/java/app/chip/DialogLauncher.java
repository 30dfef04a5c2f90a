/*
 * Shows a ChipRestartDialogFragment for a ChipErrorType through the given FragmentManager. The
 * enum constant's name is stored under the "name" argument key. Kind 0 and every other kind value
 * take the same path.
 */
package app.chip;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class DialogLauncher implements FragmentLauncher {

    public final ChipErrorType item;
    public final int kind;

    public DialogLauncher(ChipErrorType item, int i) {
        this.kind = i;
        if (i != 1) {
            this.item = item;
        } else {
            this.item = item;
        }
    }

    @Override
    public final void launch(Activity activity, FragmentManager fragmentManager) {
        // Both branches build an identical dialog. Only the FragmentManager is used; the Activity
        // argument is never read.
        switch (kind) {
            case 0: {
                ChipErrorType item = this.item;
                ChipRestartDialogFragment dialog = new ChipRestartDialogFragment();
                Bundle bundle = new Bundle();
                // The constant travels as its name() string in the fragment arguments, which are
                // kept when the fragment is recreated.
                bundle.putString("name", item.name());
                dialog.setArguments(bundle);
                dialog.showIfAbsent(fragmentManager);
                return;
            }
            default: {
                ChipErrorType item = this.item;
                ChipRestartDialogFragment dialog = new ChipRestartDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", item.name());
                dialog.setArguments(bundle);
                dialog.showIfAbsent(fragmentManager);
                return;
            }
        }
    }
}
