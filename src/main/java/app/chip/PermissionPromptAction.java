package app.chip;

/* SKELETON */
public class PermissionPromptAction {
}
