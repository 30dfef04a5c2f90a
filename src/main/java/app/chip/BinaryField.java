package app.chip;

/* SKELETON */
public class BinaryField {
    public String arg0;
    public String arg1;
    public byte[] signature;
    public int arg3;

    public BinaryField(String arg0, String arg1, byte[] signature, int arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.signature = signature;
        this.arg3 = arg3;
    }

}
