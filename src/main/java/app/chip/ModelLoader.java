package app.chip;

/* SKELETON */
public class ModelLoader {
}
