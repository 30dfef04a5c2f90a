package app.chip;

/* SKELETON */
public class ModuleMatrix {
}
