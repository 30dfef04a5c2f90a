package app.chip;

/* SKELETON */
public class CardRecord {
    public Object primaryBlocks;
    public Object secondaryBlocks;
    public Object extraBlocks;
    public Object id;
    public Object name;
    public Object address;
    public Object birthday;
    public Object gender;
    public Object enabled;
    public Object kind;
    public Object status;
    public Object photo;
    public Object signature;
    public Object option;
    public String arg0;
    public String arg1;
    public String arg2;
    public String arg3;
    public String arg4;
    public String arg5;
    public String arg6;
    public String arg7;
    public String arg8;
    public String arg9;
    public byte[] arg10;
    public ArrayList arg11;
    public ArrayList arg12;
    public ArrayList arg13;

    public CardRecord(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, byte[] arg10, ArrayList arg11, ArrayList arg12, ArrayList arg13) {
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
        this.arg13 = arg13;
    }

}
