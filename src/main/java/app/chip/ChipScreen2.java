/*
 * Lists the chip-flow screens for driver license, my number card and residence card, each holding
 * its title string resource. The guideline and reading-now screens share titles across cards. Only
 * the residence card has a capture guideline screen.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum ChipScreen2 {
    DRIVER_LICENSE_READING_GUIDELINE(R.string.chip_guide_title),
    DRIVER_LICENSE_PIN_INPUT(R.string.liquid_verify_chip_inputpin_screen_title),
    DRIVER_LICENSE_READING_NOW(R.string.chip_reading_title),
    MY_NUMBER_CARD_READING_GUIDELINE(R.string.chip_guide_title),
    MY_NUMBER_CARD_PIN_INPUT(R.string.chip_my_number_guide_title),
    MY_NUMBER_CARD_READING_NOW(R.string.chip_reading_title),
    RESIDENCE_CARD_READING_GUIDELINE(R.string.chip_guide_title),
    RESIDENCE_CARD_PIN_INPUT(R.string.chip_residence_guide_title),
    RESIDENCE_CARD_READING_NOW(R.string.chip_reading_title),
    RESIDENCE_CARD_CAPTURE_GUIDELINE(R.string.chip_residence_card_back_title);

    public final int titleRes;

    ChipScreen2(int i) {
        this.titleRes = i;
    }
}
