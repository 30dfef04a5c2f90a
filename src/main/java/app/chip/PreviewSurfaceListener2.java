/*
 * Reacts to the surface lifecycle of the preview TextureView belonging to
 * DocumentVerificationFragment2. When the surface first appears, it sizes the preview and
 * configures the fragment's camera controller. When the surface size changes, it reapplies the
 * preview transform for the current display rotation, then restarts and reopens the camera. Both
 * callbacks require the fragment's biometricManager to be non-null and skip camera work when the
 * fragment has no context.
 */
package app.chip;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

/**
 * DocumentVerificationFragment2 に設定するプレビューの
 * SurfaceTextureListener の機能クラス.
 */
public final class PreviewSurfaceListener2 implements TextureView.SurfaceTextureListener {
    public final DocumentVerificationFragment2 fragment;

    public PreviewSurfaceListener2(final DocumentVerificationFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Objects.requireNonNull(fragment.biometricManager);
        fragment.configurePreviewSize(width, height);

        Context context = fragment.getContext();
        if (context != null) {
            // The same value 2 is passed to openCamera when the size changes.
            fragment.cameraController.configure(context, 2);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Objects.requireNonNull(fragment.biometricManager);
        FragmentActivity activity = fragment.getActivity();
        if ((fragment.previewView != null) && (activity != null)) {
            // The rotation is read at the time of the change, so the transform follows the current
            // orientation of the display.
            int rotation = fragment.getActivity().getWindowManager().getDefaultDisplay().getRotation();
            fragment.previewView.applyPreviewTransform(width, height, rotation);
        }

        Context context = fragment.getContext();
        if (context != null) {
            CameraPreviewController controller = fragment.cameraController;
            // The controller is marked open and its scheduler and release callback are started
            // before openCamera; host must be a ThreadScheduler, or the cast throws
            // ClassCastException.
            controller.closed = false;
            ((ThreadScheduler) controller.host).start();
            controller.releaseCallback.start();
            controller.openCamera(context, 2);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView that the SurfaceTexture is not released automatically
        // when the view destroys it.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
