package app.chip;

/** Where the face screen's client log goes. */
public interface AnalyticsHost {
}
