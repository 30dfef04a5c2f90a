package app.chip;

/* SKELETON */
public class ScreenAction {
    public int arg0;

    public ScreenAction(int arg0) {
        this.arg0 = arg0;
    }

}
