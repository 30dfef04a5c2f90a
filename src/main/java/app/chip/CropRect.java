/*
 * A mutable rectangle of four ints; the constructor checks nothing, so negative or zero sizes are
 * kept as given.
 */
package app.chip;

/**
 * A rectangle in preview-view pixels: top-left corner and size.
 */
public final class CropRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public CropRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
