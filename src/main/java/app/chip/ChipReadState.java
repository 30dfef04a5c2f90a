package app.chip;

import android.view.View;
import jp.co.jaldevik.my.R;


/**
 * Each state carries the screen title, text, icon and the visibility of the start control; only
 * READ_START shows it.
 */
public enum ChipReadState {
    /**
     * The initial state.
     */
    READ_START(R.string.liquid_identify_chip2_screen_title,
            R.string.liquid_identify_chip2_screen_text, R.drawable.ic_icon_scan_sp,
            View.VISIBLE),

    /**
     * Waiting for the card to be read.
     */
    READ_WAITING(R.string.empty, R.string.liquid_identify_chip2_screen_text_scan,
            R.drawable.ic_icon_scan_sp, View.INVISIBLE),

    /**
     * The state is read card success.
     */
    READ_SUCCESS(R.string.empty, R.string.liquid_identify_chip2_screen_text_success,
            R.drawable.ic_icon_scan_ok,
            View.INVISIBLE),

    /**
     * The state is read card failed.
     */
    READ_ERROR(R.string.empty, R.string.liquid_identify_chip2_screen_text_fail,
            R.drawable.ic_icon_scan_ng,
            View.INVISIBLE);

    public final int titleRes;
    public final int textRes;
    public final int iconRes;
    /**
     * Like {@link View#VISIBLE}
     */
    public final int visibility;

    ChipReadState(int mtitleRes, int mtextRes, int micon, int mVisibility) {
        titleRes = mtitleRes;
        textRes = mtextRes;
        iconRes = micon;
        visibility = mVisibility;
    }
}
