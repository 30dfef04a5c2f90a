/*
 * Implementations receive every frame; the same CameraFrame may be reused and refilled.
 */
package app.chip;

/**
 * Receives each camera preview frame on the camera's release thread.
 */
public interface CaptureListener {
    void onFrame(CameraFrame frame);
}
