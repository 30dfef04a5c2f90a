package app.camera;

/** Stands in for the SQRC reader SDK's scan settings (the read mode). */
public class ScanSettings {
    public int mode;
}
