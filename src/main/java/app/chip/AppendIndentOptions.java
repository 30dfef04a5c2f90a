package app.chip;

/* SKELETON */
public class AppendIndentOptions {
}
