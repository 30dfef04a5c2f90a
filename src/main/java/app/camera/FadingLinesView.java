/*
 * Draws two quadrilaterals over the view, each outlined through its four corner points at index i,
 * in colors[i]. startFade(true) fades the whole view from opaque to transparent over 500 ms, and
 * onAnimationEnd then collapses every corner to the origin. startFade(false) collapses the corners
 * at once. In both cases the lines stop being visible.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class FadingLinesView extends View implements Animation.AnimationListener {
    public FadingLinesView(Context context) {
        super(context);

        // Every corner starts at the origin so onDraw never reads a null Point, and the outlines
        // collapse to a single point.
        for (int i = 0; i < 2; i++) {
            firstPoints[i] = new Point(0, 0);
            secondPoints[i] = new Point(0, 0);
            thirdPoints[i] = new Point(0, 0);
            fourthPoints[i] = new Point(0, 0);
        }
    }
    public Point[] firstPoints = new Point[2];
    public Point[] secondPoints = new Point[2];
    public Point[] thirdPoints = new Point[2];
    public Point[] fourthPoints = new Point[2];
    /**
     * Packed ARGB colors, one per quadrilateral. The default 0 has zero alpha, so nothing shows
     * until setPaintColor is called.
     */
    public int[] colors = new int[] {0x00, 0x00};
    /**
     * True from an animated startFade until the fade's end callback.
     */
    public boolean fading = false;

    public AlphaAnimation fadeAnimation;
    public AnimationSet animationSet;

    /**
     * Animation is applied to the whole view, so while it runs the alpha of both quadrilaterals
     * drops together.
     */
    public void startFade(boolean animate) {
        if (animate) {
            fading = true;
            fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
            animationSet = new AnimationSet(false);
            fadeAnimation.setDuration(500);
            animationSet.addAnimation(fadeAnimation);
            // Registering this view as listener is what routes the fade's end to onAnimationEnd,
            // where the points are reset.
            animationSet.setAnimationListener(this);
            startAnimation(animationSet);
        } else {
            for (int i = 0; i < 2; i++) {
                firstPoints[i] = new Point(0, 0);
                secondPoints[i] = new Point(0, 0);
                thirdPoints[i] = new Point(0, 0);
                fourthPoints[i] = new Point(0, 0);
            }
            invalidate();
        }
    }

    /**
     * Stops a running fade and drops both animation objects. The check on fadeAnimation means
     * repeated calls are harmless.
     */
    public void cancelAnimation() {
        if (fadeAnimation != null) {
            clearAnimation();

            fadeAnimation.cancel();
            fadeAnimation.reset();
            fadeAnimation = null;

            animationSet.cancel();
            animationSet.reset();
            animationSet = null;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Collapsing the points here keeps the lines from reappearing once the finished animation
        // no longer affects the view's alpha.
        fading = false;
        for (int i = 0; i < 2; i++) {
            firstPoints[i] = new Point(0, 0);
            secondPoints[i] = new Point(0, 0);
            thirdPoints[i] = new Point(0, 0);
            fourthPoints[i] = new Point(0, 0);
        }
        invalidate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);

        for (int i = 0; i < 2; i++) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            int color = colors[i];
            textPaint.setStyle(Paint.Style.FILL);
            // Unpacks ARGB, e.g. 0xFF00FF00 gives alpha 255, red 0, green 255, blue 0. The
            // unsigned shift by 24 leaves only the alpha byte, so it needs no mask.
            textPaint.setARGB((color >>> 24), (color >>> 16 & 0xFF),
                    (color >>> 8 & 0xFF), (color & 0xFF));
            textPaint.setStrokeWidth(5);
            canvas.drawLine(firstPoints[i].x, firstPoints[i].y, secondPoints[i].x, secondPoints[i].y, textPaint);
            canvas.drawLine(secondPoints[i].x, secondPoints[i].y, thirdPoints[i].x, thirdPoints[i].y, textPaint);
            canvas.drawLine(thirdPoints[i].x, thirdPoints[i].y, fourthPoints[i].x, fourthPoints[i].y, textPaint);
            canvas.drawLine(fourthPoints[i].x, fourthPoints[i].y, firstPoints[i].x, firstPoints[i].y, textPaint);
        }
    }

    /**
     * Keeps the caller's array itself, so later edits to it show on the next draw. It needs at
     * least two entries.
     */
    public void setPaintColor(int[] _colors) {
        colors = _colors;
    }
}
