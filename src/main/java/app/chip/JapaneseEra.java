/*
 * Japanese era names paired with their kanji labels, plus a NOT_YEAR marker.
 */
package app.chip;

public enum JapaneseEra {
    MEIJI("明治"),
    TAISHO("大正"),
    SHOWA("昭和"),
    HEISEI("平成"),
    REIWA("令和"),
    NOT_YEAR("");
    public String label;

    JapaneseEra(String label) {
        this.label = label;
    }
}
