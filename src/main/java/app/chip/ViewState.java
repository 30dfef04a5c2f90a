/*
 * Mutable view-size state. Width, height and padding start at 0, scale starts at 0.0, and each
 * instance gets its own new CardReaderPresenter as origin.
 */
package app.chip;

public final class ViewState {

    public int width;
    public int height;
    public int padding;
    public CardReaderPresenter origin;
    public double scale;

    public ViewState() {

        this.origin = new CardReaderPresenter();
        this.scale = 0.0d;

    }

}
