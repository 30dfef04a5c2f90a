/*
 * Shows the face-capture frame with its guide illustration and check mark, and sizes or animates
 * itself from each FaceAreaState passed to applyFrameState. States with ordinals 0–5 set this view
 * and its frame image to a default size taken from the display width, and restore the default top
 * margin. Ordinal 6 sets locked and starts two one-second animations. One moves the top margin to
 * 0. The other moves the view's bounds out to the display width. Once locked is set, every later
 * state is ignored.
 */
package asia.liquidinc.ekyc.applicant.face.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.chip.IntRange;

import java.util.Objects;


import app.chip.FaceFrameMarginUpdater;
import app.chip.FaceFrameHolder;
import app.chip.FaceFrameHolder2;
import app.chip.FaceAreaState;
import app.chip.AnimationEndListener;
import app.chip.FaceFrameUpdateListener;
import app.chip.FaceFrameBoundsHolder;
import jp.co.jaldevik.my.R;

public class FaceFrameView extends RelativeLayout {
    /**
     * Set only by the final state; once true, applyFrameState returns at once, so no later state
     * can resize or restyle the frame during or after the exit animation.
     */
    public boolean locked = false;
    /** While set, the oval overlay is drawn empty instead of around this frame; cleared when the expand animation ends. */
    public boolean overlayHidden = false;
    public ImageView frameImageView;
    public ImageView illustImageView;
    public ImageView checkMarkImageView;
    /**
     * Pixel values read from dimension resources at construction; the size, layout and animation
     * code all measure from them.
     */
    public float defaultTopMargin;
    public float defaultLeftMargin;
    public float defaultRightMargin;
    /**
     * Display size, cached by getDisplayPoint on its first call and never refreshed afterwards.
     */
    public Point displayPoint;
    /**
     * Cached by getDefaultFaceFrameSize; null until the first sizing state arrives.
     */
    public Size faceFrameSize;

    public static final int DEFAULT_VALUE = 0;

    public FaceFrameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.view_face_frame, this, true);
        frameImageView = (ImageView) findViewById(R.id.face_frame_frame_image_view);
        illustImageView = (ImageView) findViewById(R.id.face_frame_illust_image_view);
        checkMarkImageView = (ImageView) findViewById(R.id.face_frame_check_mark_image_view);
        defaultTopMargin = getResources().getDimension(R.dimen.face_frame_default_top_margin);
        defaultLeftMargin = getResources().getDimension(R.dimen.face_frame_default_left_margin);
        defaultRightMargin = getResources().getDimension(R.dimen.face_frame_default_left_margin);
    }

    /**
     * Width is the display width minus both side margins, and height is width × 1.23. For a 1080
     * px display with 40 px margins this gives 1000 × 1230. The result is computed once and
     * reused.
     */
    private Size getDefaultFaceFrameSize() {
        if (faceFrameSize == null) {
            float width = getDisplayPoint().x - defaultLeftMargin - defaultRightMargin;
            faceFrameSize = new Size((int) width, (int) (width * 1.23f));
        }
        return faceFrameSize;
    }

    /**
     * getDisplay() returns null while the view is detached, so the first call must come after the
     * view is attached to a window.
     */
    private Point getDisplayPoint() {
        if (displayPoint != null) {
            return displayPoint;
        }

        displayPoint = new Point();
        getDisplay().getSize(displayPoint);

        return displayPoint;
    }

    /**
     * Applies the state's images first, then picks sizing by ordinal. Ordinals 0–5 reset to the
     * default size, 6 starts the exit animation, and any other ordinal only changes images.
     */
    public final void applyFrameState(FaceAreaState faceAreaState) {
        if (locked) {
            return;
        }

        illustImageView.setVisibility(faceAreaState.guideHighlighted ? View.VISIBLE : View.GONE);
        checkMarkImageView.setVisibility(faceAreaState.guideComplete ? View.VISIBLE : View.GONE);
        frameImageView.setImageResource(faceAreaState.iconResId);

        switch (faceAreaState.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                Size defaultFaceFrameSize = getDefaultFaceFrameSize();
                int width = defaultFaceFrameSize.getWidth();
                int height = defaultFaceFrameSize.getHeight();

                // Edits the existing layout params in place; each requestLayout asks for a new
                // layout pass with the changed size or margin.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                params.width = width;
                params.height = height;
                ((RelativeLayout.LayoutParams) frameImageView.getLayoutParams()).width = width;
                ((RelativeLayout.LayoutParams) frameImageView.getLayoutParams()).height = height;
                requestLayout();

                ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = (int) defaultTopMargin;
                requestLayout();
                break;
        }

        // Final state: lock the frame and animate it out to the display edges
        switch (faceAreaState.ordinal()) {
            case 6:
                // Set before the animations start, so states that arrive while they run are
                // ignored.
                locked = true;

                getLeft();
                int y0 = getTop(), x1 = getRight(), y1 = getBottom();

                int[] locationOnScreen = new int[2];
                getLocationOnScreen(locationOnScreen);

                // The start x and y come from screen coordinates, while the right and bottom
                // starts use parent-relative bounds.
                int startX0 = locationOnScreen[0];
                int startY0 = locationOnScreen[1];

                float nativeWidth = getWidth();
                // Ratio of the display width to the current width. For example, width 1000 and
                // height 1230 on a 1080 px display give scale 1.08. Then 1328.4 − 1230 = 98.4,
                // truncated to 98, so the bottom ends at y1 − top margin + 98.
                float scale = getDisplayPoint().x / nativeWidth;
                float nativeHeight = getHeight();
                // The top end rises by the default top margin, matching the margin that animates
                // down to zero.
                int toY0 = (int) (y0 - defaultTopMargin);
                int toX1 = getDisplayPoint().x;
                int defaultMargin = (int) defaultTopMargin;

                // Animates the top margin from its default to 0 over one second. Each frame goes
                // to FaceFrameMarginUpdater, which is given a holder around this view.
                ValueAnimator animator = ValueAnimator.ofInt(defaultMargin, DEFAULT_VALUE);
                animator.addUpdateListener(new FaceFrameMarginUpdater(new FaceFrameHolder(this)));
                animator.setDuration(1000).start();

                IntRange y0Range = new IntRange(startY0, toY0, 1);
                IntRange x1Range = new IntRange(x1, toX1, 1);
                IntRange y1Range = new IntRange(y1, (int) (y1 - defaultTopMargin + (int) (scale * nativeHeight - nativeHeight)), 1);

                FaceFrameBoundsHolder boundsHolder = new FaceFrameBoundsHolder(this);
                Objects.toString(y0Range);
                Objects.toString(x1Range);
                Objects.toString(y1Range);

                // Runs alongside the margin animation. Left goes to 0 and right goes to the
                // display width, so the frame spans the screen's width. Frame updates go to
                // FaceFrameUpdateListener and the end goes to AnimationEndListener, each given a
                // holder around this view.
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                        PropertyValuesHolder.ofInt("left", startX0, DEFAULT_VALUE),
                        PropertyValuesHolder.ofInt("top", y0Range.start, y0Range.end),
                        PropertyValuesHolder.ofInt("right", x1Range.start, x1Range.end),
                        PropertyValuesHolder.ofInt("bottom", y1Range.start, y1Range.end));
                objectAnimator.addUpdateListener(new FaceFrameUpdateListener(new FaceFrameHolder2(this)));
                objectAnimator.addListener(new AnimationEndListener(new FaceFrameHolder(this)));
                objectAnimator.setDuration(1000).start();
                break;
        }
    }
}
