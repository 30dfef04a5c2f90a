package app.chip;

/* SKELETON */
public class DocumentRequest {
}
