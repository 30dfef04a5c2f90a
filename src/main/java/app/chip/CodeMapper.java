package app.chip;

/* SKELETON */
public class CodeMapper {
}
