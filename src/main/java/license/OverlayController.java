/*
 * A callback that receives one FrameLayout. attachTo is a default method that passes the same view
 * to onLicenseViewAttached, so implementations override only that one method.
 */
package license;

import android.widget.FrameLayout;

/**
 * Given the SQRC reader's view container once the camera fragment has built it.
 */
public interface OverlayController {
    void onLicenseViewAttached(FrameLayout view);

    /** The camera fragment's name for {@link #onLicenseViewAttached(FrameLayout)}. */
    default void attachTo(FrameLayout view) {
        onLicenseViewAttached(view);
    }
}
