package app.chip;

/* SKELETON */
public class PresenterConfigHolder {
    public CardReaderPresenter origin;
    public double scale;

}
