package app.chip;

/* SKELETON */
public class ReadResult {
    public ReadError error;
    public int status;
    public DocumentType documentType;
    public FaceOptions options;

}
