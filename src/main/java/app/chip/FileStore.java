package app.chip;

/* SKELETON */
public class FileStore {
}
