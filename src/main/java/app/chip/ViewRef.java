package app.chip;

/** The screen a presenter drives. */
public interface ViewRef {
}
