/*
 * Card kinds with separate front and back sides, plus UNKNOWN.
 */
package app.chip;

public enum DocumentType {
    UNKNOWN,
    DRIVER_LICENSE_FRONT,
    DRIVER_LICENSE_BACK,
    MY_NUMBER_CARD_FRONT,
    MY_NUMBER_CARD_BACK,
    RESIDENCE_CARD_FRONT,
    RESIDENCE_CARD_BACK;
}
