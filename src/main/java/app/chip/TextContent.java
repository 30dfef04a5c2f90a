package app.chip;

/* SKELETON */
public class TextContent {
    public String text;
    public Object arg1;
    public Object arg2;
    public int arg3;

    public TextContent(String text, Object arg1, Object arg2, int arg3) {
        this.text = text;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

}
