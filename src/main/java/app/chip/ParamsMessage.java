package app.chip;

/* SKELETON */
public class ParamsMessage {
}
