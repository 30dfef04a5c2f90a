/*
 * Gets the preview's callback once setQrCodeListener registers it, and splits each result by
 * status code for the listener.
 */
package app.camera;

import sqrc.scan.logic.CodeNoticeListener;

/**
 * Passes the SQRC reader's results on to the scan screen: a read code (status 0) or the reader's
 * status code (camera missing, permission, hardware checks...).
 */
public class QrCodeTracker implements QrCodeListener {
    private final CodeNoticeListener listener;

    public QrCodeTracker(CodeNoticeListener listener) {
        this.listener = listener;
    }

    /** Registers this tracker as the preview's result callback. */
    public void setQrCodeListener(CameraPreview preview) {
        // Writes the preview's field directly, so a later tracker replaces this one.
        preview.qrCodeListener = this;
    }

    @Override
    public void forwardCallback(String data, String type, byte[] raw, int length, String version, int code, String message) {
        // A read passes on only the data; type, raw bytes, length, version and message are
        // dropped.
        if (code == 0) {
            listener.onCodeRead(data);
        } else {
            listener.onCodeNotice(code);
        }
    }
}
