package app.chip;

/* SKELETON */
public class DocumentPresenter {
}
