package app.chip;

/* SKELETON */
public class ReadingPresenter {
}
