/*
 * Carries the terms screen's optional colours. Boxed Integer fields allow null, and Serializable
 * lets the object travel as an Intent extra.
 */
package app.chip;

import java.io.Serializable;

/**
 * Colours of the terms-of-use screen that the host app may set; a null colour keeps the SDK's
 * resource colour. Passed to TermsOfUseActivity as the "terms_of_use_settings" extra.
 */
public final class ThemeSettings implements Serializable {
    /**
     * All colours are final, so changing one means building a new ThemeSettings.
     */
    public final Integer headerFontColor;
    public final Integer screenBgColor;
    public final Integer buttonActiveBgColor;
    public final Integer buttonFontColor;
    public final Integer prefaceFontColor;
    public final Integer buttonInactiveBgColor;

    /**
     * The six colours are positional and all of one type, so a swapped argument still compiles;
     * keep the order of the fields.
     */
    public ThemeSettings(Integer headerFontColor, Integer screenBgColor, Integer buttonActiveBgColor,
            Integer buttonFontColor, Integer prefaceFontColor, Integer buttonInactiveBgColor) {
        this.headerFontColor = headerFontColor;
        this.screenBgColor = screenBgColor;
        this.buttonActiveBgColor = buttonActiveBgColor;
        this.buttonFontColor = buttonFontColor;
        this.prefaceFontColor = prefaceFontColor;
        this.buttonInactiveBgColor = buttonInactiveBgColor;
    }
}
