package app.chip;

/* SKELETON */
public class TermsLanguage {
}
