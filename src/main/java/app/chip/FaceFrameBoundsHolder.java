/*
 * Single-field holder, set once in the constructor, that gives the animation code the face frame
 * view.
 */
package app.chip;

import asia.liquidinc.ekyc.applicant.face.ui.FaceFrameView;

/** Holds the face frame view whose bounds the expand animation changes. */
public class FaceFrameBoundsHolder {
    public final FaceFrameView frameView;

    public FaceFrameBoundsHolder(FaceFrameView frameView) {
        this.frameView = frameView;
    }
}
