package app.chip;

/* SKELETON */
public class Calculator {
}
