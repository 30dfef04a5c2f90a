/*
 * Declares a getter and setter pair for a float opacity value.
 */
package app.chip;

public interface AlphaControl {
    float getOpacity();

    void setOpacity(float f);
}
