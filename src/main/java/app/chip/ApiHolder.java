package app.chip;

/* SKELETON */
public class ApiHolder {
    public static ApiRepository repository;

}
