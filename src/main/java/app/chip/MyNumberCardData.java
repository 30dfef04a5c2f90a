package app.chip;

/* SKELETON */
public class MyNumberCardData {
    public String firstLine;
    public String secondLine;
    public String thirdLine;
    public String fourthLine;
    public Object image;

}
