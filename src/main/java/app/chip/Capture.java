/*
 * Pairs a frame task with its capture metadata. The type argument is accepted but not stored.
 */
package app.chip;

import app.analytics2.RequestTask;
import metadata.CaptureMetadata;

public final class Capture {

    public final RequestTask frame;

    public final CaptureMetadata metadata;

    public Capture(RequestTask frame, CaptureMetadata metadata, int type) {

        this.frame = frame;

        this.metadata = metadata;

    }

}
