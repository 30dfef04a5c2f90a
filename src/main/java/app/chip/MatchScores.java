/*
 * Mutable holder for the server's verification answer; the kinds array is stored by reference, not
 * copied.
 */
package app.chip;

/** The server's verification answer: the completed processes (kinds) and the two scores. */
public class MatchScores {
    public int[] kinds;
    public int faceScore;
    public int matchScore;

    public MatchScores(int[] kinds, int faceScore, int matchScore) {
        this.kinds = kinds;
        this.faceScore = faceScore;
        this.matchScore = matchScore;
    }
}
