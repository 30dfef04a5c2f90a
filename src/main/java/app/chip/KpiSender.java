package app.chip;

/* SKELETON */
public class KpiSender {
}
