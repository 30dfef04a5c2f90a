package app.chip;

/* SKELETON */
public class Pair {
    public CardKind first;
    public String second;

}
