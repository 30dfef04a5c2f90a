package app.chip;

/* SKELETON */
public class HeaderInfo {
}
