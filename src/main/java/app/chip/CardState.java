package app.chip;

/* SKELETON */
public class CardState {
    public Object firstValue;
    public Object currentValue;
    public CardState secondValue;
    public CardState thirdValue;

}
