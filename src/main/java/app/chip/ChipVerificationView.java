package app.chip;

/* SKELETON */
public interface ChipVerificationView {
}
