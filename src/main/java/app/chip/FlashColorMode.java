/*
 * Each constant pairs a color array resource with a mode id equal to its position. FLASH_SHOW and
 * FLASH_HIDE share the transparent array and differ only by id.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum FlashColorMode {
    FLASH_SHOW(R.array.flash_color_transparent, 0),
    FLASH_CYAN(R.array.flash_color_cyan, 1),
    FLASH_BLACK(R.array.flash_color_black, 2),
    FLASH_RANDOM(R.array.flash_color_random, 3),
    FLASH_HIDE(R.array.flash_color_transparent, 4);

    public int colorRes;
    public int modeId;

    FlashColorMode(int res, int id) {
        this.colorRes = res;
        this.modeId = id;
    }
}
