package app.chip;

/* SKELETON */
public class FlashCounter {
    public int count;

}
