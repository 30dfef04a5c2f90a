package app.chip;

/* SKELETON */
public class SessionFlags {
    public SessionFlags started;

}
