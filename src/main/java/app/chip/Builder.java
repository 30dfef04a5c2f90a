package app.chip;

/* SKELETON */
public class Builder {
    public Object message;

}
