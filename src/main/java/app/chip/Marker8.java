package app.chip;

/**
 * Declares no members; implementing it adds only this marker type.
 */
public interface Marker8 {}
