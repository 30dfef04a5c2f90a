package app.chip;

/* SKELETON */
public enum DrivingHistoryImageState {
    FRONT_OFF,
    FRONT_ON,
    FRONT_SUCCESS,
    BACK_OFF,
    BACK_ON,
    BACK_SUCCESS,
    DIAGONAL_OFF,
    DIAGONAL_ON,
    DIAGONAL_SUCCESS;


}
