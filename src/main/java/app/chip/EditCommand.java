package app.chip;

/* SKELETON */
public class EditCommand {
}
