/*
 * Holds one FaceFrameView reference, set at construction and never replaced.
 */
package app.chip;

import asia.liquidinc.ekyc.applicant.face.ui.FaceFrameView;

public final class FaceFrameHolder {
    public final FaceFrameView frameView;

    public FaceFrameHolder(FaceFrameView faceFrameView) {
        this.frameView = faceFrameView;
    }
}
