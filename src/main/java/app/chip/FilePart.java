package app.chip;

/* SKELETON */
public class FilePart {
}
