/*
 * Renders frames on a background thread. The thread is started in surfaceChanged and loops while
 * the thread field is non-null. A frame is drawn when a bitmap is set and frameReady is false:
 * black background, the two quadrilaterals if the shared DrawStyle enables lines, then the bitmap
 * centred vertically. frameReady then turns true until a caller clears it to ask for a redraw.
 * surfaceDestroyed calls release, which stops and joins the thread and recycles the bitmap.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LineSurfaceView extends SurfaceView implements
            SurfaceHolder.Callback, Runnable {
    public SurfaceHolder holder;
    /**
     * Volatile so the render loop sees the null written by release on another thread and exits.
     */
    public volatile Thread thread;
    public DrawStyle style = DrawStyle.getInstance();
    public Bitmap bitmap = null;
    public int width, height;
    /**
     * Works as a redraw flag: false means the loop should paint the current bitmap once more.
     */
    public boolean frameReady;
    public Point[] firstPoints = new Point[2];
    public Point[] secondPoints = new Point[2];
    public Point[] thirdPoints = new Point[2];
    public Point[] fourthPoints = new Point[2];

    public int[] colors = new int[] {0x00, 0x00};

    public LineSurfaceView(Context context) {
        super(context);
        firstPoints[0] = new Point();
        firstPoints[1] = new Point();
        secondPoints[0] = new Point();
        secondPoints[1] = new Point();
        thirdPoints[0] = new Point();
        thirdPoints[1] = new Point();
        fourthPoints[0] = new Point();
        fourthPoints[1] = new Point();
        holder = getHolder();
        holder.addCallback(this);
        frameReady = false;
    }

    public void clearSurface() {
        // Switches to a translucent format and wipes every pixel with CLEAR mode. Resetting
        // frameReady lets the loop repaint if a bitmap is still set.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            holder.unlockCanvasAndPost(canvas);
        }
        frameReady = false;
    }

    public void surfaceCreated(SurfaceHolder holder) {

    }

    public void release() {
        Thread t = thread;
        thread = null;
        // Joining is skipped when called on the render thread itself, since a thread cannot wait
        // for its own end.
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
        }
        // free garbage
        if (bitmap != null)
            bitmap.recycle();
        bitmap = null;
    }

    /**
     * Requires a bitmap to be set.
     */
    public Point getColorImageSize() {
        return new Point(bitmap.getWidth(), bitmap.getHeight());
    }

    public void run() {
        while (thread != null) {
            if ((bitmap != null) && !frameReady) {
                Canvas canvas = holder.lockCanvas();
                // The bitmap is read again because release may clear it between the outer check
                // and locking the canvas.
                if (canvas != null && bitmap != null) {
                    Paint paint = new Paint();
                    paint.setColor(Color.argb(0xff, 0x00, 0x00, 0x00));
                    canvas.drawRect(new Rect(0, 0, width, height), paint);
                    if (style.showLines) {
                        for (int i = 0; i < 2; i++) {
                            Paint textPaint = new Paint();
                            textPaint.setAntiAlias(true);
                            int color = colors[i];
                            textPaint.setStyle(Paint.Style.FILL);
                            textPaint.setARGB((color >>> 24), (color >>> 16 & 0xFF),
                                    (color >>> 8 & 0xFF), (color & 0xFF));
                            textPaint.setStrokeWidth(5);
                            canvas.drawLine(firstPoints[i].x, firstPoints[i].y, secondPoints[i].x, secondPoints[i].y, textPaint);
                            canvas.drawLine(secondPoints[i].x, secondPoints[i].y, thirdPoints[i].x, thirdPoints[i].y, textPaint);
                            canvas.drawLine(thirdPoints[i].x, thirdPoints[i].y, fourthPoints[i].x, fourthPoints[i].y, textPaint);
                            canvas.drawLine(fourthPoints[i].x, fourthPoints[i].y, firstPoints[i].x, firstPoints[i].y, textPaint);
                        }
                    }

                    // Vertical offset that centres the bitmap. Both halves use integer division,
                    // e.g. a height of 1001 and a bitmap height of 600 give 500 − 300 = 200.
                    float remainder_y = (float)(height / 2) - bitmap.getHeight() / 2;

                    canvas.drawBitmap(bitmap, 0, remainder_y

                            , new Paint());
                    holder.unlockCanvasAndPost(canvas);
                    frameReady = true;
                }
            }


            // A 1 ms pause per pass keeps the polling loop from occupying a core while no frame is
            // pending.
            try {
                // leave some processor power to proc
                Thread.sleep(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

        this.holder.setFormat(PixelFormat.RGBA_8888);
        // A thread is started only if none is running, so repeated surface changes do not spawn
        // extra loops.
        if (thread == null) {

            thread = new Thread(this);
            thread.start();
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
        // Cleared so that a new surface is painted once a bitmap is present again.
        frameReady = false;
    }
}
