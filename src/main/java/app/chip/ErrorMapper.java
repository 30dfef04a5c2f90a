package app.chip;

/* SKELETON */
public class ErrorMapper {
    public Object mapping;

}
