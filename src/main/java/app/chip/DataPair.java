package app.chip;

/* SKELETON */
public class DataPair {
    public PackedData first;
    public Object second;

}
