package app.chip;

/* SKELETON */
public class ParamMessage {
}
