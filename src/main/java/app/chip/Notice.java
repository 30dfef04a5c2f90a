/*
 * Pairs each face notice with its string resource. NOTHING carries 0, which is never a valid
 * resource id, so callers must handle NOTHING before loading text.
 */
package app.chip;

import jp.co.jaldevik.my.R;

/** The notice under the face frame while a face check fails (NOTHING: no notice). */
public enum Notice {
    NOTHING(0),
    DEFAULT_MESSAGE(R.string.face_default_notice_message),
    FACE_LOOKING_AWAY(R.string.face_looking_away_notice_message),
    FACE_TOO_SMALL(R.string.face_too_small_notice_message),
    FACE_SMALL(R.string.face_small_notice_message),
    FACE_LARGE(R.string.face_large_notice_message),
    FACE_TOO_LARGE(R.string.face_too_large_notice_message);

    public final int textRes;

    Notice(int textRes) {
        this.textRes = textRes;
    }
}
