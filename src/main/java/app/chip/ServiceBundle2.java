/*
 * Groups six collaborators in public fields.
 */
package app.chip;

import app.error.ChipError;

public final class ServiceBundle2 {
    public ActionTask reader;
    public app.analytics2.RequestTask cipher;
    public FaceTracker config;
    public StackTraceTrimmer session;
    public ChipError result;
    public VibratorHelper listener;

    /**
     * The parameter order differs from the field order: faceTracker goes to config, requestTask to
     * cipher, actionTask to reader and stackTraceTrimmer to session.
     */
    public ServiceBundle2(FaceTracker faceTracker, app.analytics2.RequestTask requestTask, ActionTask actionTask, StackTraceTrimmer stackTraceTrimmer, ChipError chipError, VibratorHelper vibratorHelper) {
        this.config = faceTracker;
        this.reader = actionTask;
        this.cipher = requestTask;
        this.session = stackTraceTrimmer;
        this.result = chipError;
        this.listener = vibratorHelper;
    }
}
