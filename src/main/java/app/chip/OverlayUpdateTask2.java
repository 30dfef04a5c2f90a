/*
 * Applies a card frame rectangle to the verify fragment's overlays when run, choosing the overlay
 * by mode. Mode 0 shows the rounded-rectangle overlay, hides the diagonal one, and gives the
 * rounded overlay the bounds plus the fragment's corner radius. Any other mode hides the rounded
 * overlay and gives the bounds to the vector-drawable overlay. The bounds are captured at
 * construction, so a task that runs later still applies the rectangle from that moment.
 */
package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.common.ui.RoundRectCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.common.ui.VectorDrawableCroppedOverlayView;

// カード枠オーバーレイの更新タスククラス
public final class OverlayUpdateTask2 implements Runnable {
    public final int mode;
    public final VerifyFragment view;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public OverlayUpdateTask2(final VerifyFragment fragment, final float left, float top, float right, float bottom, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.view = fragment;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return;
        }
        this.view = fragment;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void run() {
        // Because run changes view visibility and invalidates views, it must execute on the main
        // thread.
        switch (mode) {
            // 角丸の枠を表示
            case 0:
                this.view.overlayView.setVisibility(View.VISIBLE);
                this.view.diagonalOverlayView.setVisibility(View.GONE);
                RoundRectCroppedOverlayView frameOverlayView = this.view.overlayView;
                float cornerRadius = this.view.cornerRadius;
                frameOverlayView.f = left;
                frameOverlayView.g = top;
                frameOverlayView.h = right;
                frameOverlayView.i = bottom;
                frameOverlayView.j = cornerRadius;
                frameOverlayView.invalidate();
                break;
            default:
                // ベクター画像の枠を更新
                this.view.overlayView.setVisibility(View.GONE);
                VectorDrawableCroppedOverlayView diagonalOverlayView = this.view.diagonalOverlayView;
                diagonalOverlayView.g = left;
                diagonalOverlayView.h = top;
                diagonalOverlayView.i = right;
                diagonalOverlayView.j = bottom;
                diagonalOverlayView.invalidate();
                break;
        }
    }
}
