package app.chip;

/* SKELETON */
public class ChipReadScreen {
    public Object indicator;

}
