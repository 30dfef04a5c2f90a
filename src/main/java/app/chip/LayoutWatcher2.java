/*
 * Whenever a global layout pass happens, copies the watched view's current height into the host
 * fragment's presenter camera config.
 */
package app.chip;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutWatcher2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DocumentVerificationFragment2 host;
    public final View view;

    public LayoutWatcher2(DocumentVerificationFragment2 documentVerificationFragment1, View view1)
    {
        host = documentVerificationFragment1;
        view = view1;
    }

    @Override
    public final void onGlobalLayout()
    {
        CardCapturePresenter cardCapturePresenter = host.presenter;
        view.getWidth();
        int i1 = view.getHeight();
        // Overwritten on every layout pass, so the config follows later size changes of the view.
        cardCapturePresenter.cameraConfig.height = i1;
    }
}
