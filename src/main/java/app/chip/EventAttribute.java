package app.chip;

/* SKELETON */
public class EventAttribute {
    public Object key;
    public Object value;

}
