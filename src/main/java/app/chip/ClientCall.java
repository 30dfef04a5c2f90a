package app.chip;

/* SKELETON */
public interface ClientCall {
}
