/*
 * Maps each capture step (front, muscle, flash) and the final complete state to a subtitle string,
 * an illustration and a face-frame icon. Within a step, the off, on and ok variants differ mainly
 * in their icon. The muscle step also changes its text and illustration between variants.
 */
package app.chip;

import jp.co.jaldevik.my.R;

/** The guide of each capture step: its text, the illustration and the face frame's icon (off, on, ok). */
public enum GuideState {
    FACE_FRONT_OFF(R.string.face_verification_face_front_subtitle, GuideAnimation.NONE, R.drawable.ic_facearea_off),
    FACE_FRONT_ON(R.string.face_verification_face_front_subtitle, GuideAnimation.NONE, R.drawable.ic_facearea_on),
    FACE_FRONT_OK(R.string.face_verification_face_front_subtitle, GuideAnimation.NONE, R.drawable.ic_facearea_ok),
    MUSCLE_OFF(R.string.face_verification_muscle_subtitle_first, GuideAnimation.NONE, R.drawable.ic_facearea_off),
    /**
     * Only MUSCLE_ON shows the muscle illustration; MUSCLE_OFF uses the first subtitle, while ON
     * and OK use the second.
     */
    MUSCLE_ON(R.string.face_verification_muscle_subtitle_second, GuideAnimation.MUSCLE, R.drawable.ic_facearea_on),
    MUSCLE_OK(R.string.face_verification_muscle_subtitle_second, GuideAnimation.NONE, R.drawable.ic_facearea_ok),
    /**
     * FLASH_ANIMATION has the same text and off icon as FLASH_OFF; COMPLETE reuses the flash text
     * with the ok icon.
     */
    FLASH_ANIMATION(R.string.face_verification_flash_subtitle, GuideAnimation.NONE, R.drawable.ic_facearea_off),
    FLASH_OFF(R.string.face_verification_flash_subtitle, GuideAnimation.NONE, R.drawable.ic_facearea_off),
    FLASH_ON(R.string.face_verification_flash_subtitle, GuideAnimation.NONE, R.drawable.ic_facearea_on),
    FLASH_OK(R.string.face_verification_flash_subtitle, GuideAnimation.NONE, R.drawable.ic_facearea_ok),
    COMPLETE(R.string.face_verification_flash_subtitle, GuideAnimation.NONE, R.drawable.ic_facearea_ok);

    public final int textRes;
    public final GuideAnimation animation;
    public final int iconRes;

    GuideState(int textRes, GuideAnimation animation, int iconRes) {
        this.textRes = textRes;
        this.animation = animation;
        this.iconRes = iconRes;
    }
}
