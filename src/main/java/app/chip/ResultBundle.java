/*
 * Immutable holder that groups a FaceTracker, an ActionTask and a RequestTask so the three travel
 * together as one value.
 */
package app.chip;

import app.analytics2.RequestTask;

public final class ResultBundle {

    public final FaceTracker result;
    public final ActionTask error;
    public final RequestTask session;

    public ResultBundle(FaceTracker detectionResult,
            ActionTask actionTask, RequestTask requestTask) {
        result = detectionResult;
        error = actionTask;
        session = requestTask;
    }
}
