package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.view.View;

/**
 * Stands in for the SQRC reader SDK's camera preview view (camera, decoder, sounds). It opens no
 * camera; a code read by the device is handed in through {@link DecoderApi#deliverRead(String)}
 * and passed to the QR code listener while scanning.
 */
public class CameraPreview extends View {
    public ScanSettings settings = new ScanSettings();
    public int pendingSound;
    public SoundPool soundPool = new SoundPool.Builder().build();
    public boolean previewStarted;
    public boolean stopped = true;
    public ToneGenerator toneGenerator;
    public boolean bitmapMode;
    public int resultCount;
    public int defaultMode;
    public PreviewHandler previewHandler = new PreviewHandler();
    public DecodeState decodeState = new DecodeState();
    public DwDecoder dwDecoder = new DwDecoder();
    public QrCodeListener qrCodeListener;

    public CameraPreview(Context context) {
        super(context);
    }

    /** Six status slots; 0 in each means the hardware is fine. */
    public int[] getHardwareChecked() {
        return new int[6];
    }

    public void openCamera(int width, int height) throws android.hardware.camera2.CameraAccessException {
    }

    public void startPreview() {
        previewStarted = true;
    }

    public void startScanning() {
        DecoderApi.attach(this);
    }

    public void resumeScanning() {
        decodeState.setActive(false);
    }

    public void setIndicator(int x, int y, int size) {
    }

    public void decodeBitmap(Bitmap bitmap, LineSurfaceView overlay) {
        bitmapMode = true;
    }

    public DwDecoder getDwDecoder() {
        return dwDecoder;
    }

    void reportRead(String data) {
        resultCount++;
        if (qrCodeListener != null) {
            qrCodeListener.forwardCallback(data, "SQRC", data.getBytes(), data.length(), "", 0, "");
        }
    }
}
