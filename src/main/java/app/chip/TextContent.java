package app.chip;

/* SKELETON */
public class TextContent {
}
