package qf;

/**
 * Module of the application component (Analytics).
 */
public final class Analytics {
}
