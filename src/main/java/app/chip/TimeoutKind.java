/*
 * Names the limited screens; only FACE exists, and it is passed to TimeoutChecker.isExpired.
 */
package app.chip;

/** The screens whose time is limited. */
public enum TimeoutKind {
    FACE
}
