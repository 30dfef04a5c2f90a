package app.chip;

/* SKELETON */
public class JsonEventSerializer {
}
