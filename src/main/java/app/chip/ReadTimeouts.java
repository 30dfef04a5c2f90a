package app.chip;

/* SKELETON */
public class ReadTimeouts {
}
