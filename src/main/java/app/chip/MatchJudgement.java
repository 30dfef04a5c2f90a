package app.chip;

/* SKELETON */
public enum MatchJudgement {
    SAME,
    NOT_EQUAL;


}
