package app.chip;

/**
 * チップ読み取り例外
 */
public final class ChipReadException extends Exception {
}
