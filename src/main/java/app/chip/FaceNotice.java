/*
 * Notices that each pair a string resource id for a message with a visibility value for the view
 * that shows it.
 */
package app.chip;

import android.view.View;
import jp.co.jaldevik.my.R;


public enum FaceNotice {
    // #region constants
    FACE_TOO_SMALL(R.string.face_too_small_notice_message, 0),
    FACE_SMALL(R.string.face_small_notice_message, 0),
    FACE_TOO_LARGE(R.string.face_too_large_notice_message, 0),
    FACE_LARGE(R.string.face_large_notice_message, 0),
    FACE_LOOKING_AWAY(R.string.face_looking_away_notice_message, 0),
    DEFAULT_MESSAGE(R.string.face_default_notice_message, 0),
    /**
     * NOTHING is the only constant that hides the view; the others pass 0, which is View.VISIBLE.
     */
    NOTHING(R.string.empty, View.GONE);
    // #endregion

    // #region var
    public int messageResId;
    public int visibility;
    // #endregion

    // #region constructors
    FaceNotice(int messageResId, int visibility) {
        this.messageResId = messageResId;
        this.visibility = visibility;
    }
    // #endregion
}
