package app.chip;

/**
 * Dispatcher subtype with no additional members.
 */
public interface ExtendedListener extends Dispatcher {
}
