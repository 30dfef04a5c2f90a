/*
 * Names the three screens of the My Number card reading flow, each with the string resource for
 * its title. Declaration order runs guideline, PIN input, then reading.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum MyNumberCardScreen {

    MY_NUMBER_CARD_READING_GUIDELINE(R.string.liquid_identify_guide_screen_title),
    MY_NUMBER_CARD_PIN_INPUT(R.string.liquid_identify_inputpin_screen_title),
    MY_NUMBER_CARD_READING_NOW(R.string.liquid_identify_chip1_screen_title);

    public final int titleRes;

    MyNumberCardScreen(int titleRes) {

        this.titleRes = titleRes;

    }
}
