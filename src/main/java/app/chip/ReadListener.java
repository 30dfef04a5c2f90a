package app.chip;

/* SKELETON */
public interface ReadListener {
}
