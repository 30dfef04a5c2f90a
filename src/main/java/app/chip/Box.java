/*
 * A mutable holder whose fields all start at null or zero. Each constructor fills only its own
 * fields, and the others keep their default values.
 */
package app.chip;

/**
 * A mutable holder: either one value (a listener, a request, a pending error) or an integer
 * rectangle, depending on the constructor used.
 */
public final class Box {
    public Object value;
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * An empty holder; the number only tells the creating site apart and is not kept.
     */
    public Box(int kind) {
    }

    public Box(Object value) {
        this.value = value;
    }

    public Box(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
