package app.chip;

/**
 * Checked exception with no message or cause.
 */
public final class ProcessingException3 extends Exception {}
