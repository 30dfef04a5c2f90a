package app.chip;

/* SKELETON */
public class HeaderInfo {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public String str;
    public String str3;
    public String str4;
    public String str5;
    public String str6;

    public HeaderInfo(String str, String str3, String str4, String str5, String str6) {
        this.str = str;
        this.str3 = str3;
        this.str4 = str4;
        this.str5 = str5;
        this.str6 = str6;
    }

}
