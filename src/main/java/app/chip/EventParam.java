package app.chip;

/* SKELETON */
public class EventParam {
    public Object key;
    public Object value;

}
