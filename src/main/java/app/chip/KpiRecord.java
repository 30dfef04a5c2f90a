package app.chip;

/* SKELETON */
public class KpiRecord {
}
