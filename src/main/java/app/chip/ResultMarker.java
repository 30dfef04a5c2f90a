package app.chip;

public interface ResultMarker {}
