/*
 * Pairs each chip reading screen with its ChipScreen2 value and next-button text; the three
 * explanation screens share both values, so only the constant itself tells them apart.
 */
package app.chip;

import jp.co.jaldevik.my.R;

/**
 * Screens of the My Number card chip reading (HE), in flow order: reading guideline, input of the
 * card's data (ordinal 1), then the reading explanations.
 */
public enum Screen {
    CHIP_READING_GUIDELINE(ChipScreen2.MY_NUMBER_CARD_READING_GUIDELINE, R.string.chip_next_button_text),
    CHIP_PIN_INPUT(ChipScreen2.MY_NUMBER_CARD_PIN_INPUT, R.string.chip_next_button_text),
    CHIP_READING_EXPLANATION_FIRST(ChipScreen2.MY_NUMBER_CARD_READING_NOW, R.string.chip_reading_start_button_text),
    CHIP_READING_EXPLANATION_SECOND(ChipScreen2.MY_NUMBER_CARD_READING_NOW, R.string.chip_reading_start_button_text),
    CHIP_READING_EXPLANATION_THIRD(ChipScreen2.MY_NUMBER_CARD_READING_NOW, R.string.chip_reading_start_button_text);

    public final ChipScreen2 chipScreen;
    public final int buttonTextId;

    Screen(ChipScreen2 chipScreen, int buttonTextId) {
        this.chipScreen = chipScreen;
        this.buttonTextId = buttonTextId;
    }
}
