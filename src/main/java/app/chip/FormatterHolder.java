package app.chip;

/* SKELETON */
public class FormatterHolder {
    public MessageFormatter formatter;

}
