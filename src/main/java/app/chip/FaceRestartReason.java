/*
 * Lists the face errors that can be retried, with the string and icon resources of their restart
 * dialog.
 */
package app.chip;

import jp.co.jaldevik.my.R;

/**
 * Errors after which the face screen offers to try again ({@link RestartDialogFragment}): the text,
 * button labels and icon of the dialog.
 */
public enum FaceRestartReason {
    /**
     * All five use the retry and cancel labels and the caution icon, and they differ in message;
     * only NETWORK_ERROR_INIT has its own title. The names match ErrorDialog one for one, so
     * valueOf on an ErrorDialog's name finds its reason.
     */
    FACE_VERIFICATION_ERROR(R.string.face_restart_error_title, R.string.face_restart_error_message,
            R.string.retry_label, R.drawable.ic_caution, R.string.cancel_label),
    FACE_VERIFICATION_LIVENESS_ERROR(R.string.face_restart_error_title, R.string.face_restart_liveness_error_message,
            R.string.retry_label, R.drawable.ic_caution, R.string.cancel_label),
    NETWORK_ERROR_INIT(R.string.network_error_title, R.string.network_error_retry_message, R.string.retry_label,
            R.drawable.ic_caution, R.string.cancel_label),
    FACE_FRAME_OUT(R.string.face_restart_error_title, R.string.face_restart_frame_out_message,
            R.string.retry_label, R.drawable.ic_caution, R.string.cancel_label),
    FACE_MUSCLE_TIMEOUT(R.string.face_restart_error_title, R.string.face_restart_muscle_timeout_message,
            R.string.retry_label, R.drawable.ic_caution, R.string.cancel_label);

    public final int titleResId;
    public final int messageResId;
    public final int okTextResId;
    public final int iconResId;
    public final int cancelTextResId;

    /**
     * The argument order puts the icon between the OK and cancel labels, so a new constant must
     * follow that order.
     */
    FaceRestartReason(int titleResId, int messageResId, int okTextResId, int iconResId, int cancelTextResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.okTextResId = okTextResId;
        this.iconResId = iconResId;
        this.cancelTextResId = cancelTextResId;
    }
}
