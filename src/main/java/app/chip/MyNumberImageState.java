package app.chip;

/* SKELETON */
public enum MyNumberImageState {
    FRONT_OFF,
    FRONT_ON,
    FRONT_SUCCESS,
    DIAGONAL_OFF,
    DIAGONAL_ON,
    DIAGONAL_SUCCESS;


}
