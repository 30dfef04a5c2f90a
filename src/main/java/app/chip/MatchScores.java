package app.chip;

/* SKELETON */
public class MatchScores {
    public Object kinds;
    public int faceScore;
    public int matchScore;

}
