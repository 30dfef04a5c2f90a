package app.chip;

/* SKELETON */
public class EventEncoder {
    public MapEncoder writer;

}
