/*
 * Launcher that shows the document screen's progress dialog using the fragment manager passed to
 * it.
 */
package app.chip;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Shows the document screen's progress dialog once its fragment manager is available.
 */
public final class FragmentAction implements FragmentLauncher {
    public final DocumentVerificationFragment2 fragment;

    public FragmentAction(DocumentVerificationFragment2 fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {
        // The manager comes from the caller, so the dialog attaches to whichever manager launch
        // receives.
        fragment.progressDialog.showIfAbsent(fragmentManager);
    }
}
