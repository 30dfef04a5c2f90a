/*
 * Maps each document kind to an icon resource and a toast text resource.
 */
package app.chip;

import jp.co.jaldevik.my.R;


/**
 * Pairs each document kind with its hint icon and toast text; the driving history card reuses the
 * driver's licence icon.
 */
public enum DocumentHint {
    DRIVER_LICENCE(R.drawable.ic_driverslicense_w_hand, R.string.driver_license_toast_message),
    MY_NUMBER_CARD(R.drawable.ic_mynumber_diagonal_hand, R.string.my_number_card_toast_message),
    RESIDENCE(R.drawable.ic_residence_diagonal_hand, R.string.residence_card_toast_message),
    DRIVING_HISTORY_CARD(R.drawable.ic_driverslicense_w_hand, R.string.driving_history_card_toast_message);

    /**
     * These fields are public and not final, so a write here changes the hint for every later use
     * of the constant.
     */
    public int iconRes;
    public int textRes;

    DocumentHint(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
