package app.chip;

/* SKELETON */
public class JsonEncoder {
}
