package app.chip;

/* SKELETON */
public enum DocumentType2 {
}
