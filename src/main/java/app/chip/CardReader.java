package app.chip;

/* SKELETON */
public class CardReader {
    public CardReader readOption;

}
