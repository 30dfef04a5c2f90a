/*
 * Small task whose behaviour depends on which constructor built it, as recorded in kind. run()
 * writes x into a preview-width field and y into a preview-height field, reaching those fields
 * through a capture presenter, a capture controller or a card reader's callback hub. onResult2
 * instead treats obj as a ResultRepository, asks its client to check a result for x and y, and
 * reports either a TaskParams success or an error to the observer's downstream.
 */
package app.chip;

import response.RawResponse;
import app.flow.task.MultiTask;

import java.io.IOException;
import java.util.Objects;

public class DeferredTask<T extends Number> implements ResultCallback6, Action {
    public int x;
    public int y;
    /**
     * Target of the task, cast in run() or onResult2 according to kind; for kind 0 it is the array
     * passed in.
     */
    public Object obj;
    /**
     * Fixed by the constructor: 0 for the array form, 1 for a repository, 2 for a capture
     * presenter, 3 for a capture controller, 4 for a card reader.
     */
    public final int kind;

    public DeferredTask(CardReaderPresenter reader, int x, int y) {
        this.kind = 4;
        this.obj = reader;
        this.x = x;
        this.y = y;
    }

    public DeferredTask(ResultRepository target, int x, int y) {
        kind = 1;
        this.obj = target;
        this.x = x;
        this.y = y;
    }

    public DeferredTask(CardCaptureController o, int x, int y) {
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
        this.kind = 0;
        this.x = x;
        this.y = y;
        this.obj = xs;
    }

    @Override
    public void run() {
        // Kinds 2 and 3 have their own branches; every other kind, 4 included, takes the default
        // branch, which expects obj to be a CardReaderPresenter.
        switch (kind) {
            case 2: {
                CardCapturePresenter presenter = (CardCapturePresenter) this.obj;
                presenter.frameConfig.previewWidth = this.x;
                HeightState cameraConfig = presenter.cameraConfig;
                int y = this.y;
                int previousHeight = cameraConfig.previewHeight;
                cameraConfig.previewHeight = y;
                return;
            }

            case 3: {
                CardCaptureController controller = (CardCaptureController) this.obj;
                ((WidthState) controller.frameConfig).previewWidth = this.x;
                HeightState cameraConfig = (HeightState) controller.cameraConfig;
                int y = this.y;
                int previousHeight = cameraConfig.previewHeight;
                cameraConfig.previewHeight = y;
                return;
            }

            default: {
                // The hub's callback receives the width as a WidthState and its listener receives
                // the height as a HeightState.
                MultiTask callbackHub = ((ChipReaderComponents) ((CardReaderPresenter) this.obj).container).callbackHub;
                int x = this.x;
                int y = this.y;
                ((WidthState) callbackHub.callback).previewWidth = x;
                HeightState listener = (HeightState) callbackHub.listener;
                int previousHeight = listener.previewHeight;
                listener.previewHeight = y;
                return;
            }
        }
    }

    /**
     * Expects obj to be a ResultRepository, as set by the kind-1 constructor.
     */
    @Override
    public void onResult2(ObservableFrom.GenericObserverWrapper observer) {
        RawResponse result;
        try {
            result = ((ResultRepository) this.obj).client.checkResult(this.x, this.y);
        } catch (IOException | CardException | JsonDecodeException e) {
            observer.downstream.onError(e);
            return;
        } catch (ResponseCodeException e) {
            Exception error = ResultRepository.mapError((ResultRepository) this.obj, e);
            observer.downstream.onError(error);
            return;
        }

        Objects.requireNonNull((ResultRepository) this.obj);
        NfcCardVerifier verifier = (NfcCardVerifier) result.body;
        int status = result.status;
        String message = (String) result.message;
        TaskParams response = new TaskParams(verifier, status, message);
        // Status 204 succeeds outright. Any other status succeeds only when CardDependencies finds
        // a version-mismatch error for the verifier; otherwise the code and message become a
        // mapped error. For example, status 400 with no mismatch error goes to onError.
        if (status == 204) {
            observer.downstream.onSuccess(response);
        } else if (CardDependencies.getVersionMismatchError(verifier) != null) {
            observer.downstream.onSuccess(response);
        } else {
            ResultRepository repository = (ResultRepository) this.obj;
            int code = response.code;
            String text = response.message;
            Exception error = ResultRepository.mapError(repository, new ResponseCodeException(text, code));
            observer.downstream.onError(error);
        }
    }

}
