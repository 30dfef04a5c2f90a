package app.chip;

/* SKELETON */
public class ChipScreenPresenter {
}
