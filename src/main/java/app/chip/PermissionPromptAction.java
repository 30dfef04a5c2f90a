/*
 * Launcher whose launch creates a new CameraPermissionDialogFragment and hands the given fragment
 * manager to its showIfAbsent each time it runs.
 */
package app.chip;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Asks for the camera permission with {@link CameraPermissionDialogFragment} once the fragment
 * manager is available.
 */
public final class PermissionPromptAction implements FragmentLauncher {
    public final int kind;

    public PermissionPromptAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void launch(Activity activity, FragmentManager fragmentManager) {
        new CameraPermissionDialogFragment().showIfAbsent(fragmentManager);
    }
}
