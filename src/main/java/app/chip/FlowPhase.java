/*
 * Ten phases in declaration order: init, three card captures, image send check, verification, end
 * and NOP.
 */
package app.chip;

public enum FlowPhase {
    INIT_START,
    INIT_END,

    CARD_CAPTURE_FIRST,
    CARD_CAPTURE_SECOND,
    CARD_CAPTURE_THIRD,

    CHECK_SEND_IMAGE,

    VERIFY_START,
    VERIFY_WAIT,

    END,
    NOP,
}
