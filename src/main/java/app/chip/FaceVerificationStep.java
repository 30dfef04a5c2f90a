/*
 * Steps of the face verification screen, each giving a header title, a subtitle, a second subtitle
 * resource, a View visibility constant and the face-area indicator state. The steps come in three
 * phases, front face, muscle and flash, and each phase has OFF, ON and OK steps. All steps share
 * one title. Only the muscle steps pair a real second subtitle with View.VISIBLE; the others use
 * R.string.empty with View.GONE.
 */
package app.chip;

import android.view.View;
import jp.co.jaldevik.my.R;


public enum FaceVerificationStep {
    FACE_FRONT_OFF(
        R.string.face_verification_header_title,
        R.string.face_verification_face_front_subtitle,
        R.string.empty,
        View.GONE,
        FaceAreaState.OFF
    ),
    FACE_FRONT_ON(
        R.string.face_verification_header_title,
        R.string.face_verification_face_front_subtitle,
        R.string.empty,
        View.GONE,
        FaceAreaState.ON
    ),
    FACE_FRONT_OK(
        R.string.face_verification_header_title,
        R.string.face_verification_face_front_subtitle,
        R.string.empty,
        View.GONE,
        FaceAreaState.OK
    ),
    /**
     * From here the second subtitle resource is set and the visibility constant becomes VISIBLE,
     * for the three muscle steps only.
     */
    MUSCLE_OFF(
        R.string.face_verification_header_title,
        R.string.face_verification_muscle_subtitle_first,
        R.string.face_verification_muscle_subtitle_second,
        View.VISIBLE,
        FaceAreaState.MUSCLE_OFF
    ),
    MUSCLE_ON(
        R.string.face_verification_header_title,
        R.string.face_verification_muscle_subtitle_first,
        R.string.face_verification_muscle_subtitle_second,
        View.VISIBLE,
        FaceAreaState.MUSCLE_ON
    ),
    MUSCLE_OK(
        R.string.face_verification_header_title,
        R.string.face_verification_muscle_subtitle_first,
        R.string.face_verification_muscle_subtitle_second,
        View.VISIBLE,
        FaceAreaState.MUSCLE_OK
    ),
    /**
     * Comes before FLASH_OFF in declaration order, so ordinal and values() put it first in the
     * flash phase.
     */
    FLASH_ANIMATION(
        R.string.face_verification_header_title,
        R.string.face_verification_flash_subtitle,
        R.string.empty,
        View.GONE,
        FaceAreaState.FLASH_ANIMATION
    ),
    FLASH_OFF(
        R.string.face_verification_header_title,
        R.string.face_verification_flash_subtitle,
        R.string.empty,
        View.GONE,
        FaceAreaState.FLASH_OFF
    ),
    FLASH_ON(
        R.string.face_verification_header_title,
        R.string.face_verification_flash_subtitle,
        R.string.empty,
        View.GONE,
        FaceAreaState.FLASH_ON
    ),
    FLASH_OK(
        R.string.face_verification_header_title,
        R.string.face_verification_flash_subtitle,
        R.string.empty,
        View.GONE,
        FaceAreaState.FLASH_OK
    ),
    /**
     * Reuses the flash subtitle and the FLASH_OK indicator, so the area keeps its flash OK look
     * once the flow completes.
     */
    COMPLETE(
        R.string.face_verification_header_title,
        R.string.face_verification_flash_subtitle,
        R.string.empty,
        View.GONE,
        FaceAreaState.FLASH_OK
    );

    /**
     * Fields are public and not final, so assigning one changes that step for every user of the
     * enum.
     */
    public int extraRes;
    public FaceAreaState indicator;
    /**
     * Holds View.GONE or View.VISIBLE rather than a count.
     */
    public int progress;
    public int subtitleRes;
    public int titleRes;

    private FaceVerificationStep(
        int titleRes,
        int subtitleRes,
        int extraRes,
        int progress,
        FaceAreaState indicator
    ) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.extraRes = extraRes;
        this.progress = progress;
        this.indicator = indicator;
    }
}
