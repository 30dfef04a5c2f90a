package app.chip;

/* SKELETON */
public class EventRecord {
    public int eventType;
    public EventDetails details;

}
