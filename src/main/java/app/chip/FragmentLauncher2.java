/*
 * Shows a ChipFatalDialogFragment built for the stored ErrorKind through showIfAbsent on the given
 * FragmentManager. Each constructor branch stores the same value and each launch case shows the
 * same dialog, so every index value behaves alike.
 */
package app.chip;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public final class FragmentLauncher2 implements FragmentLauncher {
    public final ErrorKind action;

    public final int index;

    public FragmentLauncher2(ErrorKind errorKind, int i) {
        this.index = i;
        if (i != 1) {
            this.action = errorKind;
        } else {
            this.action = errorKind;
        }
    }

    @Override
    public final void launch(Activity activity, FragmentManager fragmentManager) {
        switch (this.index) {
            case 0:
                ChipFatalDialogFragment.newInstance(this.action).showIfAbsent(fragmentManager);
                return;
            default:
                ChipFatalDialogFragment.newInstance(this.action).showIfAbsent(fragmentManager);
                return;
        }
    }
}
