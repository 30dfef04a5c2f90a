/*
 * Lists the flow's steps as plain constants, from INIT_START to NOP.
 */
package app.chip;

public enum FlowStep {
    INIT_START,
    INIT_END,
    CARD_CAPTURE_FRONT,
    CARD_CAPTURE_DIAGONAL,
    CARD_CAPTURE_BACK,
    VERIFY_START,
    VERIFY_WAIT,
    END,
    NOP;
}
