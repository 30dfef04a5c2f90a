package app.chip;

/* SKELETON */
public class CarouselItem {
    public ChipReadPresenter chipReadPresenter;
    public int arg1;

    public CarouselItem(ChipReadPresenter chipReadPresenter, int arg1) {
        this.chipReadPresenter = chipReadPresenter;
        this.arg1 = arg1;
    }

}
