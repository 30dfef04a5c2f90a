package app.chip;

/* SKELETON */
public class ChipPinPresenter {
}
