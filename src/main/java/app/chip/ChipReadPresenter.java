package app.chip;

/* SKELETON */
public class ChipReadPresenter {
}
