/*
 * Maps each reading step to a MyNumberCardScreen and to a button-text resource id, which is held
 * in the field named titleResId. The three explanation steps share the reading-now screen and the
 * start-button text, so they differ only by name and order.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum ChipScreen {
    CHIP_READING_GUIDELINE(MyNumberCardScreen.MY_NUMBER_CARD_READING_GUIDELINE, R.string.chip_next_button_text),
    CHIP_PIN_INPUT(MyNumberCardScreen.MY_NUMBER_CARD_PIN_INPUT, R.string.chip_next_button_text),
    CHIP_READING_EXPLANATION_FIRST(MyNumberCardScreen.MY_NUMBER_CARD_READING_NOW, R.string.chip_reading_start_button_text),
    CHIP_READING_EXPLANATION_SECOND(MyNumberCardScreen.MY_NUMBER_CARD_READING_NOW, R.string.chip_reading_start_button_text),
    CHIP_READING_EXPLANATION_THIRD(MyNumberCardScreen.MY_NUMBER_CARD_READING_NOW, R.string.chip_reading_start_button_text);

    public final MyNumberCardScreen screen;
    public final int titleResId;

    ChipScreen(MyNumberCardScreen screen, int titleResId) {
        this.screen = screen;
        this.titleResId = titleResId;
    }
}
