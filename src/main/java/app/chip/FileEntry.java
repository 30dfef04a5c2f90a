package app.chip;

/* SKELETON */
public class FileEntry {
}
