/*
 * Names the five restart dialogs the face capture can show.
 */
package app.chip;

/** The restart dialogs of the face capture (see {@link FaceRestartReason}, same names). */
public enum ErrorDialog {
    FACE_VERIFICATION_ERROR,
    FACE_VERIFICATION_LIVENESS_ERROR,
    NETWORK_ERROR_INIT,
    FACE_FRAME_OUT,
    FACE_MUSCLE_TIMEOUT;


}
