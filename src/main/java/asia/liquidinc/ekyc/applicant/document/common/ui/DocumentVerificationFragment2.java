package asia.liquidinc.ekyc.applicant.document.common.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chip.AsyncResultListener;
import app.chip.AuthResultKt;
import app.chip.BiometricManager;
import app.chip.CameraErrorCode;
import app.chip.CameraPermissionDialogFragment;
import app.chip.CameraPreviewController;
import app.chip.CardDetector;
import app.chip.CardGuideType;
import app.chip.CaptureListener;
import app.chip.ChipException;
import app.chip.DocumentRestartDialogFragment;
import app.chip.DocumentType2;
import app.chip.ErrorDialogType2;
import app.chip.FatalErrorDialogFragment;
import app.chip.FatalErrorType;
import app.chip.ErrorCode3;
import app.chip.EventLogger;
import app.chip.FragmentUtils;
import app.chip.MainHandlerHolder;
import app.chip.MainThreadScheduler;
import app.chip.NegativeSizeException;
import app.chip.PermissionPromptAction;
import app.chip.PermissionUtils;
import app.chip.RequestCallback;
import app.chip.ResultCallback5;
import app.chip.ResultCode2;
import app.chip.ThreadScheduler;
import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.document.common.DocumentCaptureFlow;
import asia.liquidinc.ekyc.applicant.document.common.DocumentVerificationScreen;
import jp.co.jaldevik.my.R;

/**
 * Document capture screen (driver's license, My Number card, residence card, driving history
 * certificate): binds the capture layout, asks for the camera permission and runs the back camera
 * on the preview; the capture itself is {@link DocumentCaptureFlow}'s, which gets the frames. The
 * host activity receives the result through {@link ResultCallback5}: OK when every side is sent,
 * CANCEL on back, a refused permission, missing API info, a failed request or a camera failure.
 */
public class DocumentVerificationFragment2 extends Fragment
        implements AsyncResultListener, RequestCallback, CameraPermissionDialogFragment.Listener,
        TextureView.SurfaceTextureListener, DocumentCaptureFlow.View, DocumentRestartDialogFragment.Listener,
        FatalErrorDialogFragment.FatalDialogListener {
    /** Request code of the camera permission request. */
    public static final int CAMERA_PERMISSION_REQUEST = 200;
    /** The camera the screen opens: 2 = back. */
    public static final int BACK_CAMERA = 2;

    public DocumentHeaderView headerView;
    public FullWidthTextureView previewView;
    public CameraPreviewController cameraController;
    public ResultCallback5 session;
    public EventLogger eventLogger;
    public DocumentType2 documentType;
    public int verificationMethod;
    public CaptureListener frameListener;
    public OnBackPressedCallback backPressCallback;
    public DocumentCaptureFlow flow;
    public ImageView capturedImageView;

    /** The screen's layout. */
    protected int layoutId() {
        return R.layout.fragment_document_verification;
    }

    /** The view that shows the captured side. */
    protected int capturedImageViewId() {
        return R.id.liquid_card_frame_image_view;
    }

    /** The card layout captures when the card detector finds the side. */
    protected boolean autoCapture() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        session = (ResultCallback5) context;
        eventLogger = (EventLogger) AuthResultKt.eventLogger(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back always cancels the capture while this screen is shown.
        backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cancel();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        documentType = DocumentType2.fromValue(args.getInt("liquid_document_type"));
        verificationMethod = args.getInt("liquid_verification_method");
        previewView = view.findViewById(R.id.liquid_preview_view);
        headerView = view.findViewById(R.id.liquid_header_view);
        headerView.setBackButtonListener(v -> cancel());
        capturedImageView = view.findViewById(capturedImageViewId());
        CardDetector detector = new CardDetector(requireContext());
        try {
            detector.loadModel();
        } catch (java.io.IOException e) {
            // Without the model the detector finds nothing; the capture goes on.
            eventLogger.logException("UNEXPECTED", e);
        }
        flow = DocumentVerificationScreen.createFlow(requireContext(), detector);
        flow.view = this;
        frameListener = flow;
        cameraController = new CameraPreviewController(this, frame -> {
            CaptureListener listener = frameListener;
            if (listener != null) {
                listener.onFrame(frame);
            }
        }, this, new MainHandlerHolder("camera"), new MainThreadScheduler(), new BiometricManager(1));

        // Capture needs the API info the app sets before starting the screen and a known method.
        flow.start(documentType, verificationMethod + 1, autoCapture());
        if (flow.finished) {
            return;
        }
        // Without camera permission the prompt comes first; capture starts from its result.
        if (PermissionUtils.isCameraDenied(requireContext())) {
            FragmentUtils.runWithFragmentManager(this, new PermissionPromptAction(1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionUtils.isCameraDenied(requireContext())) {
            return;
        }
        previewView.setSurfaceTextureListener(this);
        // A texture that is already available does not report it again to a new listener.
        if (previewView.isAvailable()) {
            onSurfaceTextureAvailable(previewView.getSurfaceTexture(), previewView.getWidth(), previewView.getHeight());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraController.close();
    }

    @Override
    public void onDestroy() {
        backPressCallback.remove();
        super.onDestroy();
    }

    @Override
    public void showGuide(CardGuideType guide) {
        headerView.bind(guide);
    }

    @Override
    public void showRestartDialog() {
        FragmentUtils.runWithFragmentManager(this, (activity, fragmentManager) -> {
            // A retry that fails at once comes back before the old dialog's removal is committed.
            fragmentManager.executePendingTransactions();
            DocumentRestartDialogFragment.show(fragmentManager, ErrorDialogType2.NETWORK_ERROR_INIT);
        });
    }

    @Override
    public void showFatalDialog(FatalErrorType type, String title, String message) {
        FragmentUtils.runWithFragmentManager(this, (activity, fragmentManager) -> {
            FatalErrorDialogFragment dialog = new FatalErrorDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("name", type.name());
            arguments.putString("additional_data_title", title);
            arguments.putString("additional_data_message", message);
            dialog.setArguments(arguments);
            dialog.showIfAbsent(fragmentManager);
        });
    }

    /** The error dialog is closed: the screen ends. */
    @Override
    public void onDismiss() {
        finish(ResultCode2.CANCEL);
    }

    @Override
    public void onRetry() {
        flow.restart();
    }

    @Override
    public void onClose() {
        flow.cancel();
    }

    @Override
    public void showCapturedImage(android.graphics.Bitmap image) {
        capturedImageView.setImageBitmap(image);
        capturedImageView.setVisibility(image == null ? View.GONE : View.VISIBLE);
    }

    /** Ends the capture with the result, once. */
    @Override
    public void finish(ResultCode2 resultCode) {
        ResultCallback5 callback = session;
        session = null;
        if (callback != null) {
            callback.onResult(resultCode);
        }
    }

    public void cancel() {
        flow.cancel();
    }

    @Override
    public void onAccept() {
        requestPermissions(new String[] {Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onDecline() {
        flow.fail(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // An empty result, as after an interrupted request, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            previewView.setSurfaceTextureListener(this);
            if (previewView.isAvailable()) {
                onSurfaceTextureAvailable(previewView.getSurfaceTexture(), previewView.getWidth(), previewView.getHeight());
            }
        } else {
            onDecline();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        configurePreviewSize(width, height);
        Context context = getContext();
        if (context != null) {
            cameraController.configure(context, BACK_CAMERA);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Context context = getContext();
        if (context != null) {
            openCamera(context);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /** The camera chose this preview size: open it when the preview already has it, else resize. */
    @Override
    public void onProgress(int width, int height) {
        if ((previewView.getPreviewWidth() == width || previewView.getPreviewWidth() == height)
                && (previewView.getPreviewHeight() == height || previewView.getPreviewHeight() == width)) {
            Context context = getContext();
            if (context != null) {
                openCamera(context);
            }
        } else {
            configurePreviewSize(width, height);
        }
    }

    private void openCamera(Context context) {
        cameraController.closed = false;
        ((ThreadScheduler) cameraController.host).start();
        cameraController.releaseCallback.start();
        cameraController.openCamera(context, BACK_CAMERA);
    }

    public void configurePreviewSize(int previewWidth, int previewHeight) {
        FragmentActivity activity = getActivity();
        if (previewView == null || activity == null) {
            return;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation = getResources().getConfiguration().orientation;
        previewView.applyPreviewTransform(previewWidth, previewHeight, rotation);
        try {
            previewView.setPreviewSize(previewWidth, previewHeight, orientation);
        } catch (NegativeSizeException e) {
            eventLogger.logException("ConfigurePreviewSizeError", e);
            flow.fail(ErrorCode3.UNEXPECTED, e);
        }
    }

    /** The camera is open: run the preview on the texture. */
    @Override
    public void waitForResult() throws ChipException {
        cameraController.startPreview(previewView.getSurfaceTexture());
    }

    @Override
    public void onSuccess(CameraErrorCode code) {
        eventLogger.logError(code.name(), "");
        // No back camera or no usable size: the device is not supported.
        flow.fail(code.ordinal() <= 2 ? ErrorCode3.UNSUPPORTED_DEVICE : ErrorCode3.UNEXPECTED, null);
    }

    @Override
    public void onProgress(int nativeErrorCode) {
        eventLogger.logError(CameraErrorCode.class.getSimpleName(), String.valueOf(nativeErrorCode));
        flow.fail(ErrorCode3.UNEXPECTED, null);
    }

    @Override
    public void onFailure(CameraErrorCode code, Exception exception) {
        eventLogger.logException(code.name(), exception);
        flow.fail(ErrorCode3.UNEXPECTED, null);
    }
}
