package app.chip;

/* SKELETON */
public interface DocumentVerificationView {
}
