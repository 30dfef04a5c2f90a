package app.camera;

/**
 * Stands in for the SQRC reader SDK's native decoder interface (the DCD_* calls of the reader's
 * library, which is not in the repo). Without the vendor's library no licence can be verified, so
 * every licence is refused. Nothing is decoded from camera pictures: the code a device would read
 * is handed in through {@link #deliverRead(String)}.
 */
public class DecoderApi {
    private static CameraPreview activePreview;
    static void attach(CameraPreview preview) {
        activePreview = preview;
    }

    /**
     * Hands the preview that is scanning one code as the reader decoded it; the preview passes it
     * on to its QR code listener. Returns false when no preview is scanning.
     */
    public static boolean deliverRead(String data) {
        CameraPreview preview = activePreview;
        if (preview == null || preview.stopped) {
            return false;
        }
        preview.reportRead(data);
        return true;
    }

    public int DCD_SetLicenseData(String data) {
        return -1;
    }

    public int DCD_GetExpirationDateInfo() {
        return 1;
    }

    public String DCD_GetExpirationDate() {
        return "";
    }

    public String DCD_GetRequestID() {
        return "";
    }

    public String DCD_GetRequestPassword() {
        return "";
    }

    public String DCD_GetRequestAppID() {
        return "";
    }

    public String DCD_GetRequestServiceID() {
        return "";
    }

    public String DCD_GetRequestDecodeUrl() {
        return "";
    }

    public String DCD_GetRequestLogUrl() {
        return "";
    }

    public int DCD_GetLogInterval() {
        return 0;
    }
}
