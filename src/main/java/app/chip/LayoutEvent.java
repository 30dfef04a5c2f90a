/*
 * Action that copies a frame given as left, top, width and height into the rectangles of the
 * owner's FaceTracker. Mode 0 sets frameRect only. Any other mode sets borderRect to the frame and
 * then fills four more rectangles from it. mediumRect and smallRect are shrunk inward, while
 * largeRect and maxRect are grown outward. Each margin comes from FaceTracker.computeOffset
 * applied to the width or the height.
 */
package app.chip;

import android.graphics.Rect;

public final class LayoutEvent implements Action {
    public final int mode;
    public final int width;
    public final int left;
    public final int top;
    public final int height;
    public final FaceVerifyPresenter owner;

    public LayoutEvent(FaceVerifyPresenter faceVerifyPresenter, int left, int top, int width, int height, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.owner = faceVerifyPresenter;
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        } else {
            this.owner = faceVerifyPresenter;
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FaceTracker frameBuffer = this.owner.faceTracker;
                int left = this.left;
                int top = this.top;
                int width = this.width;
                int height = this.height;
                ((Rect) frameBuffer.frameRect.value).set(left, top, width + left, height + top);
                break;
            default:
                FaceTracker tracker = this.owner.faceTracker;
                int frameLeft = this.left;
                int frameTop = this.top;
                int frameWidth = this.width;
                int frameRight = frameLeft + frameWidth;
                int frameHeight = this.height;
                int frameBottom = frameTop + frameHeight;
                // If borderRect holds no value, this throws a NullPointerException before any
                // rectangle is written.
                tracker.borderRect.value.getClass();
                ((Rect) tracker.borderRect.value).set(frameLeft, frameTop, frameRight, frameBottom);
                // The inner margins are taken off both sides, so mediumRect keeps the same centre
                // as the frame.
                int mediumDx = FaceTracker.computeOffset(frameWidth, 0.5f);
                int mediumDy = FaceTracker.computeOffset(frameHeight, 0.5f);
                ((Rect) tracker.mediumRect.value).set(frameLeft + mediumDx, frameTop + mediumDy, frameRight - mediumDx, frameBottom - mediumDy);
                int smallDx = FaceTracker.computeOffset(frameWidth, 0.6f);
                int smallDy = FaceTracker.computeOffset(frameHeight, 0.6f);
                ((Rect) tracker.smallRect.value).set(frameLeft + smallDx, frameTop + smallDy, frameRight - smallDx, frameBottom - smallDy);
                // The outer margins are added on both sides, so largeRect and maxRect extend past
                // the frame and may have negative left or top edges.
                int largeDx = FaceTracker.computeOffset(frameWidth, 1.0f);
                int largeDy = FaceTracker.computeOffset(frameHeight, 1.0f);
                ((Rect) tracker.largeRect.value).set(frameLeft - largeDx, frameTop - largeDy, largeDx + frameRight, largeDy + frameBottom);
                int maxDx = FaceTracker.computeOffset(frameWidth, 1.3f);
                int maxDy = FaceTracker.computeOffset(frameHeight, 1.3f);
                ((Rect) tracker.maxRect.value).set(frameLeft - maxDx, frameTop - maxDy, frameRight + maxDx, frameBottom + maxDy);
                break;
        }
    }
}
