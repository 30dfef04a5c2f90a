/*
 * Two-valued outcome of comparing the face against the document photo.
 */
package app.chip;

/** Whether the face matches the ID document's photo (match score 388 or more: SAME). */
public enum MatchJudgement {
    SAME,
    NOT_EQUAL;


}
