package app.chip;

/* SKELETON */
public class CertRequestData {
    public Object primary;
    public Object secondary;
    public SecureKeys keys;
    public Object firstText;
    public Object secondText;
    public boolean flag;
    public int infoType;
    public int code;

}
