/*
 * Reacts to the preview TextureView's surface lifecycle for a DocumentVerificationFragment. When
 * the surface appears, it sizes the preview to the surface and configures the camera controller.
 * When the size changes, it reapplies the preview transform for the display rotation, restarts the
 * controller and opens the camera again. Both paths need a non-null lifecycleHelper and skip
 * camera work while the fragment has no context. onSurfaceTextureDestroyed returns false, so the
 * view does not release the surface texture itself.
 */
package app.chip;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final DocumentVerificationFragment owner;

    public PreviewSurfaceListener(DocumentVerificationFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        DocumentVerificationFragment documentVerificationFragment = this.owner;
        Objects.requireNonNull(documentVerificationFragment.lifecycleHelper);
        documentVerificationFragment.configurePreviewSize(i, i2);
        DocumentVerificationFragment documentVerificationFragment2 = this.owner;
        Context context = documentVerificationFragment2.getContext();
        if (context != null) {
            documentVerificationFragment2.cameraController.configure(context, 2);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        DocumentVerificationFragment documentVerificationFragment = this.owner;
        Objects.requireNonNull(documentVerificationFragment.lifecycleHelper);
        DocumentVerificationFragment documentVerificationFragment2 = this.owner;
        FragmentActivity activity1 = documentVerificationFragment2.getActivity();
        if (documentVerificationFragment2.previewView != null && activity1 != null) {
            // The rotation comes from the activity's default display; the activity was checked for
            // null just above.
            int displayRotation = documentVerificationFragment2.getActivity().getWindowManager().getDefaultDisplay().getRotation();
            documentVerificationFragment2.previewView.configureTransform(i, i2, displayRotation);
        }
        DocumentVerificationFragment fragment = this.owner;
        Context context = fragment.getContext();
        if (context != null) {
            CameraPreviewController controller = fragment.cameraController;
            // Clearing closed and starting the host scheduler and release callback before
            // openCamera readies the controller again. openCamera receives the same argument 2
            // that configure receives when the surface first appears.
            controller.closed = false;
            ThreadScheduler scheduler = (ThreadScheduler) controller.host;
            scheduler.start();
            controller.releaseCallback.start();
            controller.openCamera(context, 2);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
