/*
 * Maps an integer error code to a FaceErrorCode and reports it through the held RequestTask
 * handler.
 */
package app.chip;

public final class PermissionErrorHandler {
    public app.analytics2.RequestTask handler;

    /**
     * variant changes nothing, because both branches store the same handler.
     */
    public PermissionErrorHandler(app.analytics2.RequestTask handler, int variant) {
        if (variant != 1) {
            this.handler = handler;
            return;
        }
        this.handler = handler;
    }

    /**
     * Only codes 1, 4, 5 and 6 are reported, e.g. 5 reports CAMERA_PERMISSION_REFUSED_NOW; 0, 2, 3
     * and any other value report nothing.
     */
    public void reportError(int error) {
        switch (error) {
            case 1:
                this.handler.reportFaceError(FaceErrorCode.CAMERA_PERMISSION_ALREADY_REFUSED);
                break;
            case 4:
                this.handler.reportFaceError(FaceErrorCode.UNEXPECTED);
                return;
            case 5:
                this.handler.reportFaceError(FaceErrorCode.CAMERA_PERMISSION_REFUSED_NOW);
                return;
            case 6:
                this.handler.reportFaceError(FaceErrorCode.UNSUPPORTED_DEVICE);
                return;
            default:
                return;
        }
    }
}
