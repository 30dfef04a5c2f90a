package app.chip;

/* SKELETON */
public class ResultRoutes {
    public ResultRoutes failure;

}
