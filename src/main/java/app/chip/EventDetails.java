package app.chip;

/* SKELETON */
public class EventDetails {
    public Object currentTimeMillis;
    public Object elapsedTimeMillis;
    public Object elapsedTimeMillisAfterLastEvent;
    public Object nSeconds;
    public Object resultHighlight;
    public Object resultDark;
    public Object resultBlur;
    public Object idDocType;

}
