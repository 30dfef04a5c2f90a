/*
 * Holds one ViewLocationInfo; the constructor stores it in cardData for any variant value.
 */
package app.chip;

public final class ResultHolder {

    public ViewLocationInfo cardData;

    public ResultHolder(ViewLocationInfo viewLocationInfo, int variant) {
        if (variant != 1) {
            this.cardData = viewLocationInfo;
            return;
        }
        this.cardData = viewLocationInfo;
    }
}
