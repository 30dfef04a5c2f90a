package app.chip;

/**
 * The data of one finished step that its result holder hands on ({@link ReadingState}).
 */
public interface ChipReadingData {
}
