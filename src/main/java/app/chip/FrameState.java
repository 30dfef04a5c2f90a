package app.chip;

import android.graphics.RectF;

/**
 * The constructor starts scale at 0 instead of null, so scale stays non-null until it is
 * reassigned. frame and bounds start null.
 */
public final class FrameState {
    public FrameState() {
        this.frame = null;
        this.scale = 0.0F;
        this.bounds = null;
    }

    public DocumentType frame;
    public Float scale;
    public RectF bounds;
}
