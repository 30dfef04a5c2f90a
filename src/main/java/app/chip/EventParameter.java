package app.chip;

/* SKELETON */
public class EventParameter {
    public Object key;
    public Object value;

}
