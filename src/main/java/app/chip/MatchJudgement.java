package app.chip;

/* SKELETON */
public class MatchJudgement {
}
