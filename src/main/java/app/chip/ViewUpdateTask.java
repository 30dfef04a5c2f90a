/*
 * Carries either a driving history state or a card guide type and applies it to the fragment when
 * run. The state sets the frame image and the check mark's visibility; the guide type is bound to
 * the header.
 */
package app.chip;

/**
 * Updates the document screen on the UI thread: the frame image of a driving history certificate
 * capture state, or the header for a card side.
 */
public final class ViewUpdateTask implements Runnable {
    public final DocumentVerificationFragment2 fragment;
    public final DrivingHistoryImageState drivingHistoryState;
    public final CardGuideType cardGuideType;

    public ViewUpdateTask(DocumentVerificationFragment2 imageFragment, DrivingHistoryImageState drivingHistoryState) {
        this.fragment = imageFragment;
        this.drivingHistoryState = drivingHistoryState;
        // Each constructor nulls the other payload, and run branches on that null.
        this.cardGuideType = null;
    }

    public ViewUpdateTask(DocumentVerificationFragment2 guideFragment, CardGuideType cardGuideType) {
        this.fragment = guideFragment;
        this.drivingHistoryState = null;
        this.cardGuideType = cardGuideType;
    }

    @Override
    public void run() {
        if (drivingHistoryState != null) {
            fragment.frameView.frameImageView.setImageResource(drivingHistoryState.imageResId);
            // The stored visibility is passed as is, so it must be one of the View visibility
            // constants.
            fragment.frameView.checkMarkImageView.setVisibility(drivingHistoryState.visibility);
        } else {
            fragment.headerView.bind(cardGuideType);
        }
    }
}
