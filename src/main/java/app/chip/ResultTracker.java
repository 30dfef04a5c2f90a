/*
 * Copies one image state's drawable and check-mark visibility into the document frame view each
 * time it runs.
 */
package app.chip;

import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;

/**
 * Shows the frame image of the current capture state in the document frame: the image of the
 * state that is set (one of them per run) and its check mark. The screen keeps one instance and
 * fills it before each run on the UI thread.
 */
public final class ResultTracker implements Runnable {
    public DocumentFrameView target;
    public DriverLicenseImageState driverLicenseState;
    public MyNumberImageState myNumberState;
    public ResidenceImageState residenceState;
    public DrivingHistoryImageState otherState;

    @Override
    public void run() {
        int imageResId;
        int visibility;
        // The order sets precedence: driver's license, My Number, residence, then other; only the
        // first non-null state is shown, so a state left set hides any later one.
        if (driverLicenseState != null) {
            imageResId = driverLicenseState.imageRes;
            visibility = driverLicenseState.visibility;
        } else if (myNumberState != null) {
            imageResId = myNumberState.imageResId;
            visibility = myNumberState.visibility;
        } else if (residenceState != null) {
            imageResId = residenceState.imageResId;
            visibility = residenceState.visibility;
        } else if (otherState != null) {
            imageResId = otherState.imageResId;
            visibility = otherState.visibility;
        } else {
            // With no state set the view is left unchanged.
            return;
        }
        // This touches views, so it must run on the UI thread, and target must be set before any
        // state is.
        target.frameImageView.setImageResource(imageResId);
        target.checkMarkImageView.setVisibility(visibility);
    }
}
