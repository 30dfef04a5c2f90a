package app.chip;

/* SKELETON */
public class PendingUploads {
}
