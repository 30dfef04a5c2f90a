package app.chip;

/* SKELETON */
public class CardReaderPresenter {
}
