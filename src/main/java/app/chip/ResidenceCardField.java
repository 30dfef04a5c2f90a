/*
 * Steps of residence card chip input, each with a title string, an icon drawable and a button
 * label. Prefix and number use the next-button label, and the suffix uses the OK-button label. END
 * carries 0 in all three fields, a value Android never issues as a resource id, so it has nothing
 * to display.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum ResidenceCardField {

    RESIDENCE_CARD_PREFIX(R.string.chip_residence_card_chip_input_prefix_text_title, R.drawable.ic_residence_card_prefix, R.string.input_auth_info_dialog_next_button),
    RESIDENCE_CARD_NUMBER(R.string.chip_residence_card_chip_input_number_title, R.drawable.ic_residence_card_number, R.string.input_auth_info_dialog_next_button),
    RESIDENCE_CARD_SUFFIX(R.string.chip_residence_card_chip_input_suffix_text_title, R.drawable.ic_residence_card_suffix, R.string.input_auth_info_dialog_ok_button),
    /**
     * Check for END before passing these fields to a resource lookup, since looking up id 0 throws
     * Resources.NotFoundException.
     */
    END(0, 0, 0);

    public int titleRes;
    public int iconRes;
    public int buttonRes;

    ResidenceCardField(int titleRes, int iconRes, int buttonRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.buttonRes = buttonRes;
    }
}
