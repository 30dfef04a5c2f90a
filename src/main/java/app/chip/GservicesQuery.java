package app.chip;

/* SKELETON */
public class GservicesQuery {
    public MultiTask arg0;
    public String arg1;

    public GservicesQuery(MultiTask arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

}
