/*
 * Lists the reading dialog's five states as resource ids for the main text, sub text and icon,
 * plus a view visibility for the main text. The waiting, success and error states differ from each
 * other only in their sub message and icon.
 */
package app.chip;

import android.view.View;
import jp.co.jaldevik.my.R;


/**
 * Each state gives main and sub message, icon, and the main message visibility.
 */
public enum ChipReadingDialogState {
    /**
     * Visibility 0 equals View.VISIBLE, so only the start state shows its main message.
     */
    READ_START(
            R.string.chip_reading_dialog_start_main_message,
            R.string.chip_reading_dialog_start_sub_message,
            R.drawable.ic_icon_scan_sp,
            0),
    /**
     * Later states pass an empty main message and hide it as well.
     */
    READ_WAITING(
            R.string.empty,
            R.string.chip_reading_dialog_waiting_sub_message,
            R.drawable.ic_icon_scan_sp,
            View.INVISIBLE),
    /**
     * Has the same texts as READ_WAITING but the second scan icon, so switching between the two
     * changes only the picture.
     */
    READ_WAITING_2(
            R.string.empty,
            R.string.chip_reading_dialog_waiting_sub_message,
            R.drawable.ic_icon_scan_sp2,
            View.INVISIBLE),
    READ_SUCCESS(
            R.string.empty,
            R.string.chip_reading_dialog_success_sub_message,
            R.drawable.ic_icon_scan_ok,
            View.INVISIBLE),
    READ_ERROR(
            R.string.empty,
            R.string.chip_reading_dialog_error_sub_message,
            R.drawable.ic_icon_scan_ng,
            View.INVISIBLE);

    /**
     * This is R.string.empty for every state except READ_START.
     */
    public final int messageResId;
    public final int subMessageResId;
    public final int iconResId;
    /**
     * Holds a View visibility constant; READ_START passes the literal 0 rather than the named View
     * constant.
     */
    public final int visibility;

    ChipReadingDialogState(
            final int messageResId,
            final int subMessageResId,
            final int iconResId,
            final int visibility) {
        this.messageResId = messageResId;
        this.subMessageResId = subMessageResId;
        this.iconResId = iconResId;
        this.visibility = visibility;
    }
}
