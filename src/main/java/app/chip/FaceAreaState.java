/*
 * Describes how the face guide area is drawn in each state: an icon resource, whether the guide is
 * highlighted and whether it shows as complete. All three MUSCLE_ states are highlighted, and only
 * MUSCLE_OK and FLASH_OK are complete.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum FaceAreaState {

    /**
     * States share icons; OFF, MUSCLE_OFF and the FLASH_ANIMATION and FLASH_OFF states all use the
     * off icon.
     */
    OFF(R.drawable.ic_facearea_off, false, false),
    ON(R.drawable.ic_facearea_on, false, false),
    OK(R.drawable.ic_facearea_ok, false, false),
    MUSCLE_OFF(R.drawable.ic_facearea_off, true, false),
    MUSCLE_ON(R.drawable.ic_facearea_on, true, false),
    MUSCLE_OK(R.drawable.ic_facearea_ok, true, true),
    FLASH_ANIMATION(R.drawable.ic_facearea_off, false, false),
    FLASH_OFF(R.drawable.ic_facearea_off, false, false),
    FLASH_ON(R.drawable.ic_facearea_on, false, false),
    FLASH_OK(R.drawable.ic_facearea_ok, false, true);

    public boolean guideComplete;
    public boolean guideHighlighted;
    public int iconResId;

    private FaceAreaState(int iconResId, boolean highlighted, boolean complete) {
        this.iconResId = iconResId;
        this.guideHighlighted = highlighted;
        this.guideComplete = complete;
    }

}
