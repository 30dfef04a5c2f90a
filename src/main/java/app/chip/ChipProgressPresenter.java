package app.chip;

/* SKELETON */
public class ChipProgressPresenter {
}
