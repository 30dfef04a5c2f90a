package app.chip;

/* SKELETON */
public class Settings2 {
}
