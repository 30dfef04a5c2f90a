package app.chip;

/* SKELETON */
public class PhotoSession {
}
