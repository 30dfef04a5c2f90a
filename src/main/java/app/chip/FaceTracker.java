/*
 * Classifies one camera frame for face capture. A face is detected and its pose checked, and
 * stable good frames are counted on the detector until three in a row mark it ready. The size of
 * targetRect is then compared against the threshold rects held in the Slot fields, and the pose
 * status and size class are folded into one result code. status carries the pose outcome from the
 * first stage into the second.
 */
package app.chip;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import slots.Slot;

public final class FaceTracker {
    public final Slot sampleRect;
    public final Slot targetRect;
    public final Slot frameRect;
    public final Slot borderRect;
    public final Slot smallRect;
    public final Slot mediumRect;
    public final Slot largeRect;
    public final Slot maxRect;
    public PoseChecks detector;
    public Object settings;
    public int status;
    public int lastStatus;
    /** Maps the detected face into the preview: the matrix (primary), the mapped rect (secondary) and the result (state, a rect slot). */
    public final StepController mapper = new StepController(new Matrix(), new RectF(), new Slot(0));

    public FaceTracker(TfFaceDetector detector, Object settings) {
        this.sampleRect = new Slot(0);
        this.targetRect = new Slot(0);
        this.frameRect = new Slot(0);
        this.borderRect = new Slot(0);
        this.smallRect = new Slot(0);
        this.mediumRect = new Slot(0);
        this.largeRect = new Slot(0);
        this.maxRect = new Slot(0);
        this.detector = detector;
        this.settings = settings;
    }

    /**
     * Half the size lost when size is scaled by scale. For example, size = 100 and scale = 0.8 give
     * |100 - 80| / 2 = 10. Abs makes growth (scale > 1) give a positive value too.
     */
    public static int calcOffset(int size, float scale) {
        float floatSize = (float) size;
        return (int) Math.abs((floatSize - (scale * floatSize)) / 2.0f);
    }

    /** Same as {@link #calcOffset(int, float)}. */
    public static int computeOffset(int size, float scale) {
        return calcOffset(size, scale);
    }

    /**
     * Returns 1 at once when no face is found. Otherwise size problems take precedence over pose
     * status. Rect levels 1 to 5 give 3 to 7, and status levels 0 to 4 give 9, 8, 1, 2 and 10.
     */
    public final int processFrame(ErrorDetail image, int level) {
        PoseChecks poseChecks = this.detector;
        Bitmap bitmap = image.bitmap;
        TfFaceDetector faceDetector = (TfFaceDetector) poseChecks;
        Rect rect = faceDetector.detectFace(bitmap, "3DDFA");
        int faceCheck;
        if (rect == null) {
            faceDetector.stableCount = 0;
            faceCheck = 3;
        } else {
            // Right and bottom are clamped to the bitmap so that createBitmap, which rejects
            // regions beyond the source, gets a crop inside the frame.
            int right = Math.min(rect.right, bitmap.getWidth());
            int bottom = Math.min(rect.bottom, bitmap.getHeight());
            int left = rect.left;
            int top = rect.top;
            PoseChecks.PoseChecker result = faceDetector.detectLandmarks(Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top));
            if (!result.isPoseValid(level)) {
                // A bad pose resets the stable count, so the three-frame run has to start over.
                faceDetector.stableCount = 0;
                faceCheck = 4;
            } else {
                TfFaceDetector.distance(result.matrices, 62, 66);
                TfFaceDetector.distance(result.matrices, 30, 33);
                // the face counts as found after three consecutive good frames
                if (++faceDetector.stableCount >= 3) {
                    faceDetector.ready = true;
                    faceDetector.lastResult = result;
                    faceCheck = 2;
                } else {
                    faceCheck = 1;
                }
            }
        }
        this.status = faceCheck;
        if (faceCheck == 3) {
            return 1;
        }
        // The size check uses the targetRect slot, not the rect just detected.
        int rectClassification = classifyRect(this.targetRect);
        int rectLevel = ResultLevels.indexOf(rectClassification);
        if (rectLevel == 1) {
            return 3;
        }
        if (rectLevel == 2) {
            return 4;
        }
        if (rectLevel == 3) {
            return 5;
        }
        if (rectLevel == 4) {
            return 6;
        }
        if (rectLevel == 5) {
            return 7;
        }
        int statusLevel = ResultLevels.indexOf(this.status);
        if (statusLevel == 0) {
            return 9;
        }
        if (statusLevel == 1) {
            return 8;
        }
        if (statusLevel == 2) {
            return 1;
        }
        if (statusLevel == 3) {
            return 2;
        }
        if (statusLevel == 4) {
            return 10;
        }
        StringBuilder message = new StringBuilder("status: ");
        String statusName;
        switch (this.status) {
            case 1:
                statusName = "acquiring";
                break;
            case 2:
                statusName = "OK";
                break;
            case 3:
                statusName = "noface";
                break;
            case 4:
                statusName = "lookingAway";
                break;
            case 5:
                statusName = "faceMoving";
                break;
            default:
                // Throwing null raises NullPointerException, which happens for status values
                // outside 1 to 5.
                throw null;
        }
        throw new IllegalStateException(message.append(statusName).toString());
    }

    /**
     * The checks run in order and the first match wins. Larger than maxRect in both width and
     * height gives 5, larger than largeRect gives 4, smaller than mediumRect gives 3, and smaller
     * than smallRect gives 2. Otherwise the result is 1 if the face fits inside borderRect and 6
     * if it does not. For example, a 300x300 face against a 250x250 maxRect gives 5. Every slot
     * must hold a Rect.
     */
    public final int classifyRect(Slot faceRect) {
        if (((Rect) this.maxRect.value).width() < ((Rect) faceRect.value).width() && ((Rect) this.maxRect.value).height() < ((Rect) faceRect.value).height()) {
            return 5;
        }
        if (((Rect) this.largeRect.value).width() < ((Rect) faceRect.value).width() && ((Rect) this.largeRect.value).height() < ((Rect) faceRect.value).height()) {
            return 4;
        }
        if (((Rect) this.mediumRect.value).width() > ((Rect) faceRect.value).width() && ((Rect) this.mediumRect.value).height() > ((Rect) faceRect.value).height()) {
            return 3;
        }
        if (((Rect) this.smallRect.value).width() > ((Rect) faceRect.value).width() && ((Rect) this.smallRect.value).height() > ((Rect) faceRect.value).height()) {
            return 2;
        }
        return ((Rect) this.borderRect.value).contains(((Rect) faceRect.value)) ? 1 : 6;
    }
}
