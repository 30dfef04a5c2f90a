/*
 * Gives, for each passport page and display state, the image drawable, a visibility value, and the
 * frame size and margin dimension resources. Each page has three states: NO_IMAGE has no drawable
 * and GONE, the plain state has the page's drawable and GONE, and OK has the drawable and VISIBLE.
 * The first and third pages share the default dimensions, while the second page uses its own set.
 */
package app.chip;

import android.view.View;
import jp.co.jaldevik.my.R;


public enum PassportFrameSpec {
    /**
     * An imageRes of 0 means no drawable is attached for this state.
     */
    PASSPORT_FIRST_NO_IMAGE(0, View.GONE, R.dimen.document_passport_card_frame_default_width, R.dimen.document_passport_card_frame_default_height,
            R.dimen.document_passport_card_frame_default_width_margin, R.dimen.document_passport_card_frame_default_height_margin),
    PASSPORT_FIRST(R.drawable.ic_passport_first, View.GONE, R.dimen.document_passport_card_frame_default_width, R.dimen.document_passport_card_frame_default_height,
            R.dimen.document_passport_card_frame_default_width_margin, R.dimen.document_passport_card_frame_default_height_margin),
    /**
     * OK differs from PASSPORT_FIRST only in its visibility value.
     */
    PASSPORT_FIRST_OK(R.drawable.ic_passport_first, View.VISIBLE, R.dimen.document_passport_card_frame_default_width, R.dimen.document_passport_card_frame_default_height,
            R.dimen.document_passport_card_frame_default_width_margin, R.dimen.document_passport_card_frame_default_height_margin),
    /**
     * The second page is the only one using the second_* dimension resources.
     */
    PASSPORT_SECOND_NO_IMAGE(0, View.GONE, R.dimen.document_passport_card_frame_second_width, R.dimen.document_passport_card_frame_second_height,
            R.dimen.document_passport_card_frame_second_width_margin, R.dimen.document_passport_card_frame_second_height_margin),
    PASSPORT_SECOND(R.drawable.ic_passport_second, View.GONE, R.dimen.document_passport_card_frame_second_width, R.dimen.document_passport_card_frame_second_height,
            R.dimen.document_passport_card_frame_second_width_margin, R.dimen.document_passport_card_frame_second_height_margin),
    PASSPORT_SECOND_OK(R.drawable.ic_passport_second, View.VISIBLE, R.dimen.document_passport_card_frame_second_width, R.dimen.document_passport_card_frame_second_height,
            R.dimen.document_passport_card_frame_second_width_margin, R.dimen.document_passport_card_frame_second_height_margin),
    PASSPORT_THIRD_NO_IMAGE(0, View.GONE, R.dimen.document_passport_card_frame_default_width, R.dimen.document_passport_card_frame_default_height,
            R.dimen.document_passport_card_frame_default_width_margin, R.dimen.document_passport_card_frame_default_height_margin),
    PASSPORT_THIRD(R.drawable.ic_passport_third, View.GONE, R.dimen.document_passport_card_frame_default_width, R.dimen.document_passport_card_frame_default_height,
            R.dimen.document_passport_card_frame_default_width_margin, R.dimen.document_passport_card_frame_default_height_margin),
    PASSPORT_THIRD_OK(R.drawable.ic_passport_third, View.VISIBLE, R.dimen.document_passport_card_frame_default_width, R.dimen.document_passport_card_frame_default_height,
            R.dimen.document_passport_card_frame_default_width_margin, R.dimen.document_passport_card_frame_default_height_margin);

    /**
     * The size fields hold dimension resource ids, not pixels; callers must resolve them through
     * Resources before use.
     */
    public int frameHeight;
    public int frameHeightMargin;
    public int frameWidth;
    public int frameWidthMargin;
    public int imageRes;
    /**
     * Holds View.GONE or View.VISIBLE, copied from the constant's constructor argument.
     */
    public int visibility;

    /**
     * The argument order is image, visibility, width, height, width margin, height margin.
     * Swapping the width and height arguments would still compile, since all of them are ints.
     */
    PassportFrameSpec(int imageRes, int visibility, int frameWidth, int frameHeight, int frameWidthMargin, int frameHeightMargin) {
        this.imageRes = imageRes;
        this.visibility = visibility;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.frameWidthMargin = frameWidthMargin;
        this.frameHeightMargin = frameHeightMargin;
    }
}
