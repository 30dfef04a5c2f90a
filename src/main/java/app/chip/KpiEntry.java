package app.chip;

/* SKELETON */
public class KpiEntry {
    public Object key;
    public Object value;

}
