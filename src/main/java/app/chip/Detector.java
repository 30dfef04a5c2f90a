/*
 * A one-method detector interface whose raw List leaves the element type to callers.
 */
package app.chip;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Finds cards in a bitmap: a list of {@link FrameState} (side, score, bounds), empty when nothing
 * was found.
 */
public interface Detector {
    List detect(Bitmap bitmap);
}
