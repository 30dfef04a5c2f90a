package app.chip;

/* SKELETON */
public class GrayImage {
    public int width;
    public int height;
    public Byte[] luminance;

    public GrayImage(int width, int height, Byte[] luminance) {
        this.width = width;
        this.height = height;
        this.luminance = luminance;
    }

}
