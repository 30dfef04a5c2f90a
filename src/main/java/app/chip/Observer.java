package app.chip;

/* SKELETON */
public interface Observer {
}
