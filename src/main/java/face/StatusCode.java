/*
 * Holds an integer status code; every constructor keeps only that code.
 */
package face;

public class StatusCode {
    public int code;

    public StatusCode(int code, String i2) {
        this.code = code;
    }

    public StatusCode(int code, String str, String str2, String str3) {
        this.code = code;
    }
}
