package app.chip;

/**
 * The screen that shows the camera preview.
 */
public interface AsyncResultListener {
    /** The camera is open: start the preview on the view's surface. */
    void startPreview() throws ChipException;

    /** The preview size was chosen; the view is resized or, if it already fits, the camera starts. */
    void onProgress(int width, int height);
}
