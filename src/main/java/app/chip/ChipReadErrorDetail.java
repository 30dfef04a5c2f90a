package app.chip;

/* SKELETON */
public class ChipReadErrorDetail {
}
