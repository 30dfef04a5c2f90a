package app.chip;

/* SKELETON */
public class CertificateInfo {
    public int arg0;
    public String arg1;
    public byte[] arg2;
    public byte[] arg3;
    public byte[] arg4;
    public byte[] arg5;
    public byte[] arg6;
    public byte[] arg7;
    public byte[] arg8;
    public byte[] arg9;
    public byte[] arg10;
    public byte[] arg11;
    public boolean arg12;

    public CertificateInfo(int arg0, String arg1, byte[] arg2, byte[] arg3, byte[] arg4, byte[] arg5, byte[] arg6, byte[] arg7, byte[] arg8, byte[] arg9, byte[] arg10, byte[] arg11, boolean arg12) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
    }

}
