/*
 * Holds one final reference to a face frame view, set at construction.
 */
package app.chip;

import asia.liquidinc.ekyc.applicant.face.ui.FaceFrameView;

public final class FaceFrameHolder2 {

    public final FaceFrameView frameView;

    public FaceFrameHolder2(FaceFrameView faceFrameView) {
        this.frameView = faceFrameView;
    }
}
