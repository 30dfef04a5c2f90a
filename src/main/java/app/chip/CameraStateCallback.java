/*
 * Receives camera2 open, disconnect and error callbacks for a CameraPreviewController and writes
 * the outcome into the controller's shared fields. Every callback releases holder.cameraLock
 * first. onOpened stores the device and then waits on the preview callback. The other two
 * callbacks close both the given device and the stored one, then clear the stored one.
 */
package app.chip;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallback extends CameraDevice.StateCallback {

    public final CameraPreviewController holder;

    public CameraStateCallback(CameraPreviewController mholder) {
        holder = mholder;
    }

    @Override
    public final void onOpened(CameraDevice currentCameraDevice) {
        holder.cameraLock.release();
        holder.cameraDevice = currentCameraDevice;
        try {
            holder.previewCallback.waitForResult();
        } catch (ChipException e) {
            // A ChipException raised while waiting for the preview result is reported to
            // errorReporter as NO_SUITABLE_PREVIEW_SIZE.
            holder.errorReporter.onSuccess(CameraErrorCode.NO_SUITABLE_PREVIEW_SIZE);
        }
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        holder.cameraLock.release();
        // Closes the device passed in as well as the stored one; the two are the same once
        // onOpened has run.
        cameraDevice.close();
        if (holder.cameraDevice != null) {
            holder.cameraDevice.close();
            holder.cameraDevice = null;
        }
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        holder.cameraLock.release();
        cameraDevice.close();
        if (holder.cameraDevice != null) {
            holder.cameraDevice.close();
            holder.cameraDevice = null;
        }
        holder.errorReporter.onProgress(error);
    }
}
