package app.chip;

/* SKELETON */
public class PermissionPromptAction {
    public int arg0;

    public PermissionPromptAction(int arg0) {
        this.arg0 = arg0;
    }

}
