package app.chip;

/* SKELETON */
public class ResourceIntReader {
}
