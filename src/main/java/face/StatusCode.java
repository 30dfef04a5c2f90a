package face;

/**
 * Only the numeric code is stored; the string arguments of both constructors are ignored.
 */
public class StatusCode {
    public int code;

    public StatusCode(int i, String i2) {
        code = i;
    }

    public StatusCode(int i, String str, String str2, String str3) {
        code = i;
    }
}
