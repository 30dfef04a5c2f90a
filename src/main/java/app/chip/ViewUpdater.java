package app.chip;

/* SKELETON */
public class ViewUpdater {
    public Object target;
    public Object value;

}
