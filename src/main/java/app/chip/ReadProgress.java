package app.chip;

/* SKELETON */
public class ReadProgress {
    public ReadProgress outcome;
    public DocumentType2 documentType;
    public int method;

}
