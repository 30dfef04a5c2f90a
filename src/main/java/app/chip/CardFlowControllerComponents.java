package app.chip;

/* SKELETON */
public class CardFlowControllerComponents {
    public ResultRoutes routes;

}
