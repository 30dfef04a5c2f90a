package app.chip;

/* SKELETON */
public class SideImages {
}
