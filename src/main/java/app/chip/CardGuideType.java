/*
 * Lists each card-photo guide screen. Each entry has string resource ids for a title and four
 * subtitles, plus a View visibility constant. The four diagonal entries and PASSPORT_SECOND fill
 * all four subtitles and use View.VISIBLE. Every other entry points all four subtitles at
 * R.string.empty and uses View.GONE. Callers read the public fields of a constant to fill and show
 * or hide the guide text.
 */
package app.chip;

import android.view.View;
import jp.co.jaldevik.my.R;


public enum CardGuideType {
    /**
     * Front and back shots have only a title: every subtitle is R.string.empty and the flag is
     * GONE.
     */
    DRIVER_LICENSE_FRONT(R.string.driver_license_front_title,
            R.string.empty,
            R.string.empty,
            R.string.empty, R.string.empty,
            View.GONE),
    DRIVER_LICENSE_BACK(R.string.driver_license_back_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),
    /**
     * Diagonal entries give a first subtitle and three further subtitle parts, and set the flag to
     * VISIBLE.
     */
    DRIVER_LICENSE_DIAGONAL(R.string.driver_license_diagonal_title,
            R.string.driver_license_diagonal_subtitle_1,
            R.string.driver_license_diagonal_subtitle_2_1,
            R.string.driver_license_diagonal_subtitle_2_2,
            R.string.driver_license_diagonal_subtitle_2_3,
            View.VISIBLE),
    MY_NUMBER_CARD_FRONT(R.string.my_number_card_front_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),
    MY_NUMBER_CARD_DIAGONAL(R.string.my_number_card_diagonal_title,
            R.string.my_number_card_diagonal_subtitle_1,
            R.string.my_number_card_diagonal_subtitle_2_1,
            R.string.my_number_card_diagonal_subtitle_2_2,
            R.string.my_number_card_diagonal_subtitle_2_3,
            View.VISIBLE),
    RESIDENCE_CARD_FRONT(R.string.residence_card_front_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),
    RESIDENCE_CARD_BACK(R.string.residence_card_back_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),
    RESIDENCE_CARD_DIAGONAL(R.string.residence_card_diagonal_title,
            R.string.residence_card_diagonal_subtitle_1,
            R.string.residence_card_diagonal_subtitle_2_1,
            R.string.residence_card_diagonal_subtitle_2_2,
            R.string.residence_card_diagonal_subtitle_2_3,
            View.VISIBLE),
    DRIVING_HISTORY_CARD_FRONT(R.string.driving_history_card_front_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),
    DRIVING_HISTORY_CARD_BACK(R.string.driving_history_card_back_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),
    /**
     * Reuses the driver-license diagonal subtitle strings and has only its title of its own.
     * Editing those strings therefore changes both screens.
     */
    DRIVING_HISTORY_CARD_DIAGONAL(R.string.driving_history_card_diagonal_title,
            R.string.driver_license_diagonal_subtitle_1,
            R.string.driver_license_diagonal_subtitle_2_1,
            R.string.driver_license_diagonal_subtitle_2_2,
            R.string.driver_license_diagonal_subtitle_2_3,
            View.VISIBLE),
    PASSPORT_FIRST(R.string.passport_first_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),
    /**
     * The only entry that is not a diagonal shot yet has subtitles and a VISIBLE flag.
     */
    PASSPORT_SECOND(R.string.passport_second_title,
            R.string.passport_second_subtitle_1,
            R.string.passport_second_subtitle_2_1,
            R.string.passport_second_subtitle_2_2,
            R.string.passport_second_subtitle_2_3,
            View.VISIBLE),
    PASSPORT_THIRD(R.string.passport_third_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),
    /**
     * The comma before the semicolon is legal Java, so constants can be appended here without
     * touching the previous line.
     */
    CHIP_RESIDENCE_CARD_BACKSIDE(R.string.chip_residence_card_back_title,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            R.string.empty,
            View.GONE),;

    /**
     * These fields are public and not final. Assigning one changes it for every user of that
     * constant across the app.
     */
    public int titleRes;
    public int subtitleRes1;
    public int subtitleRes2_1;
    public int subtitleRes2_2;
    public int subtitleRes2_3;
    /**
     * Holds View.VISIBLE or View.GONE, the only two values the entries pass, so it can go straight
     * to setVisibility.
     */
    public int flags;

    /**
     * Arguments map one to one onto the fields in declaration order. The first parameter fills
     * titleRes.
     */
    CardGuideType(int title, int subtitleRes1, int subtitleRes2_1, int subtitleRes2_2, int subtitleRes2_3, int flags) {
        this.titleRes = title;
        this.subtitleRes1 = subtitleRes1;
        this.subtitleRes2_1 = subtitleRes2_1;
        this.subtitleRes2_2 = subtitleRes2_2;
        this.subtitleRes2_3 = subtitleRes2_3;
        this.flags = flags;
    }
}
