/*
 * Wraps VideoView with one style-taking constructor and a releasePlayer call.
 */
package jp.co.jaldevik.my.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view that can release its player when the screen no longer shows it.
 */
public class ResizableVideoBase extends VideoView {

    /**
     * Only the three-argument constructor exists, so callers must pass a default style.
     */
    public ResizableVideoBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Stops playback and frees the media player. */
    public void releasePlayer() {
        stopPlayback();
    }
}
