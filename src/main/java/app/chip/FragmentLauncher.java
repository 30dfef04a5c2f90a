/*
 * Contract that is given an activity and a fragment manager and launches a fragment.
 */
package app.chip;

import android.app.Activity;

public interface FragmentLauncher {
    // #region methods
    void launch(Activity activity, androidx.fragment.app.FragmentManager fragment);
    // #endregion
}
