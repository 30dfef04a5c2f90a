package app.chip;

/* SKELETON */
public class LabeledEntry {
    public Object payload;
    public Object pair;
    public Object binaryPart;
    public Object textPart;

}
