package app.chip;

/* SKELETON */
public class StringConcat {
}
