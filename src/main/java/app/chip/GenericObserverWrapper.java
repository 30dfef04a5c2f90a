package app.chip;

/* SKELETON */
public class GenericObserverWrapper {
    public Object emitter;

}
