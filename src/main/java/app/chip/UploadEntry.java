/*
 * Tracks one upload; both flags start false and are set when the upload ends.
 */
package app.chip;

/** One upload: its image kind and whether it has finished (and failed). */
public class UploadEntry {
    public ImageKind kind;
    public boolean finished;
    public boolean failed;

    public UploadEntry(ImageKind kind) {
        this.kind = kind;
    }
}
