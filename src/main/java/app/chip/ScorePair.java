/*
 * Immutable pair fixed at construction; either value may be null, so readers check each one before
 * use.
 */
package app.chip;

/** The verification scores: the face level and the match judgement, each with its score (both null when the server gave none). */
public final class ScorePair {
    public final FlashColors level;
    public final FlashColors judgement;

    public ScorePair(FlashColors level, FlashColors judgement) {
        this.level = level;
        this.judgement = judgement;
    }
}
