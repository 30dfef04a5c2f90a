package app.chip;

/* SKELETON */
public class ChipPinPresenter {
    public ChipPinPresenter viewModel;

}
