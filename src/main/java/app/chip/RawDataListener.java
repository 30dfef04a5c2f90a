package app.chip;

/* SKELETON */
public class RawDataListener {
}
