package app.chip;

/* SKELETON */
public class DerReader {
}
