/*
 * A mutable frame record with no locking of its own. Any synchronisation comes from whoever shares
 * it.
 */
package app.chip;

/**
 * The latest camera preview frame: NV21 bytes, their size and the sensor rotation in degrees. The
 * camera thread overwrites it under its own lock; readers copy the data while holding it.
 */
public final class CameraFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
}
