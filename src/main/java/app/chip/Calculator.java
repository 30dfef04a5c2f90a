package app.chip;

/* SKELETON */
public class Calculator {
    public Calculator value;
    public String encodedUrl;

    public Calculator(String encodedUrl) {
        this.encodedUrl = encodedUrl;
    }

}
