package app.chip;

/* SKELETON */
public class DocumentInfo {
}
