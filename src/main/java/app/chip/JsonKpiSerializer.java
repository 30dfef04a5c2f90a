package app.chip;

/* SKELETON */
public class JsonKpiSerializer {
}
