package app.chip;

/* SKELETON */
public class PresenterAction {
    public ChipReadPresenter chipReadPresenter;
    public int arg1;
    public ReadingPresenter presenter;

    public PresenterAction(ChipReadPresenter chipReadPresenter, int arg1) {
        this.chipReadPresenter = chipReadPresenter;
        this.arg1 = arg1;
    }

    public PresenterAction(ReadingPresenter presenter, int arg1) {
        this.presenter = presenter;
        this.arg1 = arg1;
    }

}
