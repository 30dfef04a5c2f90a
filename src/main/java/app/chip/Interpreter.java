package app.chip;

/* SKELETON */
public class Interpreter {
}
