package app.chip;

/* SKELETON */
public class CardPinController {
    public Object screen;

}
