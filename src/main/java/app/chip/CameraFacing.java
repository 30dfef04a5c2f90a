/*
 * Maps the capture screens' camera choice to a camera2 LENS_FACING constant.
 */
package app.chip;

import android.hardware.camera2.CameraCharacteristics;

/**
 * The camera the capture screens ask for: 1 the front camera (face), 2 the back camera (documents).
 */
public final class CameraFacing {
    private CameraFacing() {
    }

    /** The LENS_FACING value of a facing: 1 front, 2 back; anything else matches no camera. */
    public static int toLensFacing(int facing) {
        if (facing == 1) {
            return CameraCharacteristics.LENS_FACING_FRONT;
        }
        if (facing == 2) {
            return CameraCharacteristics.LENS_FACING_BACK;
        }
        // Returning -1 means the value matches neither LENS_FACING constant, so a lookup with it
        // finds no camera; for example 0 or 3 end here.
        return -1;
    }
}
