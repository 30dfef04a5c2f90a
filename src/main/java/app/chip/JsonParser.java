package app.chip;

/* SKELETON */
public class JsonParser {
}
