package app.chip;

import app.flow.task.MultiTask;

import java.io.IOException;
import java.util.Objects;

/**
 * One class serves several actions, chosen by kind from the constructor. Kinds 2, 3 and 4 set
 * preview sizes in run(); kind 1 checks a result in onResult2.
 */
public class DeferredTask<T extends Number> implements Action {
    public int x;
    public int y;
    public Object obj;
    public final int kind;

    public DeferredTask(CardReaderPresenter reader, int x, int y) {
        this.kind = 4;
        this.obj = reader;
        this.x = x;
        this.y = y;
    }

    public DeferredTask(CaptureFlow o, int x, int y) {
        kind = 3;
        this.obj = o;
        this.x = x;
        this.y = y;
    }


    public DeferredTask(CardCapturePresenter o, int x, int y) {
        kind = 2;
        this.obj = o;
        this.x = x;
        this.y = y;
    }

    public DeferredTask(int x, int y, T [] xs) {
        // Kind 0 stores the array, but run() sends it to the default branch, which casts obj to
        // CardReaderPresenter.
        this.kind = 0;
        this.x = x;
        this.y = y;
        this.obj = xs;
    }

    @Override
    public void run() {
        // Kinds 0, 1 and 4 all reach the default branch.
        switch (kind) {
            case 2: {
                CardCapturePresenter presenter = (CardCapturePresenter) this.obj;
                presenter.frameConfig.previewWidth = this.x;
                CaptureSettings cameraConfig = presenter.cameraConfig;
                int y = this.y;
                int previousHeight = cameraConfig.previewHeight;
                cameraConfig.previewHeight = y;
                return;
            }

            case 3: {
                CaptureFlow controller = (CaptureFlow) this.obj;
                ((ViewLocationInfo) controller.frameConfig).previewWidth = this.x;
                CaptureSettings cameraConfig = (CaptureSettings) controller.cameraConfig;
                int y = this.y;
                int previousHeight = cameraConfig.previewHeight;
                cameraConfig.previewHeight = y;
                return;
            }

            default: {
                MultiTask callbackHub = ((ChipReaderComponents) ((CardReaderPresenter) this.obj).container).callbackHub;
                int x = this.x;
                int y = this.y;
                ((ViewLocationInfo) callbackHub.callback).previewWidth = x;
                CaptureSettings listener = (CaptureSettings) callbackHub.listener;
                int previousHeight = listener.previewHeight;
                listener.previewHeight = y;
                return;
            }
        }
    }

}
