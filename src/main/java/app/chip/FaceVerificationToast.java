/*
 * Maps each face check to the string resource of its toast message. MUSCLE comes before FLASH
 * here, unlike in FaceCaptureStep.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum FaceVerificationToast {
    FACE_FRONT(R.string.face_verification_face_front_toast_message),
    MUSCLE(R.string.face_verification_muscle_toast_message),
    FLASH(R.string.face_verification_flash_toast_message);
    
    public int toastResId;

    private FaceVerificationToast(int i) {
        this.toastResId = i;
    }
}
