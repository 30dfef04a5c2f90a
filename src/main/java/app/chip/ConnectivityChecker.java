package app.chip;

/* SKELETON */
public class ConnectivityChecker {
    public Context applicationContext;

    public ConnectivityChecker(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

}
