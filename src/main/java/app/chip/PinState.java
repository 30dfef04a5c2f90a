package app.chip;

/* SKELETON */
public class PinState {
    public Object result;
    public Object pin;

}
