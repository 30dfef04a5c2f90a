package app.chip;

/* SKELETON */
public class ColorScheme {
    public static boolean codes;
    public DocumentVerificationFragment3 fragment;
    public int left;
    public int top;
    public int arg3;
    public int arg4;
    public float arg1;
    public float arg2;

    public ColorScheme(DocumentVerificationFragment3 fragment, int left, int top, int arg3, int arg4) {
        this.fragment = fragment;
        this.left = left;
        this.top = top;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    public ColorScheme(DocumentVerificationFragment3 fragment, float arg1, float arg2, float arg3, float arg4) {
        this.fragment = fragment;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

}
