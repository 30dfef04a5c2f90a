package app.chip;

/* SKELETON */
public class AssetModelLoader {
}
