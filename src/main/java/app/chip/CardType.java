/*
 * Enumerates three card kinds with no data beyond their names and order.
 */
package app.chip;

public enum CardType {
    MY_NUMBER_CARD,
    RESIDENCE_CARD,
    MY_NUMBER_CARD_IDENTIFY_ID;

    CardType() {
    }
}
