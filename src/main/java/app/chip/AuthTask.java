package app.chip;

/* SKELETON */
public class AuthTask {
    public int arg0;

    public AuthTask(int arg0) {
        this.arg0 = arg0;
    }

}
