package app.camera;

/**
 * Stands in for the SQRC reader SDK's result callback: the data read, and a status code (0 = read,
 * others = the reader's error codes).
 */
public interface QrCodeListener {
    void forwardCallback(String data, String type, byte[] raw, int length, String version, int code, String message);
}
