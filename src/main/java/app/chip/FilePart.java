package app.chip;

/* SKELETON */
public class FilePart {
    public String arg0;
    public String arg1;
    public byte[] arg2;
    public int arg3;

    public FilePart(String arg0, String arg1, byte[] arg2, int arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

}
