/*
 * Defines the My Number card steps, each pairing the MyNumberCardScreen its button leads to with a
 * button label resource. All three explanation steps lead to the reading screen and use the start
 * label. The enum also holds shared input filters that upper-case text and accept only digits and
 * capitals.
 */
package app.chip;

import android.text.InputFilter;
import android.text.Spanned;
import jp.co.jaldevik.my.R;


public enum IdentifyScreenStep {
    CHIP_READING_GUIDELINE(MyNumberCardScreen.MY_NUMBER_CARD_READING_GUIDELINE,
            R.string.liquid_identify_screen_buttonlabel_next),
    CHIP_PIN_INPUT(MyNumberCardScreen.MY_NUMBER_CARD_PIN_INPUT,
            R.string.liquid_identify_screen_buttonlabel_next),
    CHIP_READING_EXPLANATION_FIRST(MyNumberCardScreen.MY_NUMBER_CARD_READING_NOW,
            R.string.liquid_identify_chip1_screen_buttonlabel_start),
    CHIP_READING_EXPLANATION_SECOND(MyNumberCardScreen.MY_NUMBER_CARD_READING_NOW,
            R.string.liquid_identify_chip1_screen_buttonlabel_start),
    CHIP_READING_EXPLANATION_THIRD(MyNumberCardScreen.MY_NUMBER_CARD_READING_NOW,
            R.string.liquid_identify_chip1_screen_buttonlabel_start);

    public final MyNumberCardScreen buttonTarget;

    public final int labelRes;
    // Accepts only digits and upper-case letters
    public static InputFilter alphanumericFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted chunk is kept or dropped: "A1" passes, "A-" becomes "", and an
            // empty source (a deletion) stays empty.
            return source.toString().matches("^[0-9A-Z]+$") ? source : "";
        }
    };
    /**
     * Filters run in array order, so AllCaps turns typed "a1" into "A1" before the check sees it.
     */
    public static InputFilter[] inputFilters = {new InputFilter.AllCaps(), alphanumericFilter};

    IdentifyScreenStep(MyNumberCardScreen mbuttonTarget, int mlabelRes) {
        buttonTarget = mbuttonTarget;
        labelRes = mlabelRes;
    }
}
