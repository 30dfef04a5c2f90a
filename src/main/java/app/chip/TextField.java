package app.chip;

/* SKELETON */
public class TextField {
    public String arg0;
    public String hash;
    public int arg2;

    public TextField(String arg0, String hash, int arg2) {
        this.arg0 = arg0;
        this.hash = hash;
        this.arg2 = arg2;
    }

}
