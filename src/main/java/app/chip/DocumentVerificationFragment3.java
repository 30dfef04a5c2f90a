/*
 * Runs a camera screen that captures a document card. Lifecycle callbacks bind the views, read the
 * document type and method from the arguments, handle the camera permission and start the preview.
 * User, dialog and camera callbacks go to a shared DocumentCaptureFlow, which holds the capture
 * state and reaches back into this fragment through its view field, set in onAttach. That is why
 * many steps cast that field instead of using this. A CameraPreviewController opens the camera
 * once the TextureView surface exists, the result leaves through a ResultCallback5 activity at
 * most once, and a CrashHandler is installed from onResume until onPause.
 */
package app.chip;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.graphics.Bitmap;

import asia.liquidinc.ekyc.applicant.common.ui.CapturedImageView;
import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.RoundRectCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.common.ui.TakePictureButtonView;
import asia.liquidinc.ekyc.applicant.document.common.DocumentCaptureFlow;
import asia.liquidinc.ekyc.applicant.document.common.DocumentVerificationScreen;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHeaderView;

import java.io.IOException;
import java.util.Objects;

import jp.co.jaldevik.my.R;

/**
 * Camera screen for capturing a document card. It forwards lifecycle, dialog and permission
 * callbacks to a DocumentCaptureFlow, which is built once in onAttach and kept across
 * re-attachment.
 */
public class DocumentVerificationFragment3
extends Fragment
implements DocumentCaptureFlow.View,
FatalErrorDialogFragment.FatalDialogListener,
DocumentRestartDialogFragment.Listener,
AsyncResultListener,
CameraPermissionDialogFragment.Listener,
ConfirmDialog.Listener,
AutoVerificationRestartDialogFragment.RestartListener,
RequestCallback,
TextureView.SurfaceTextureListener {
    public static final int DEFAULT_VALUE = 0;
    public CameraPreviewController cameraPreviewController;
    public BiometricManager biometricManager = new BiometricManager(1);
    public CapturedImageView capturedImageView;
    public ConfirmDialog confirmDialog;
    /**
     * Stays 0 until onCreateView reads the card frame radius dimension.
     */
    public float cornerRadius = 0.0f;
    public DocumentFrameView frameView;
    public DocumentHeaderView headerView;
    public ProgressDialogFragment progressDialog;
    /**
     * Null until onViewCreated binds it; updatePreviewSize checks for null, but startPreview and
     * waitForResult use it directly.
     */
    public FullWidthTextureView previewView = null;
    public DocumentCaptureFlow presenter;
    /**
     * Set in onAttach only when the activity implements ResultCallback5, and cleared by finish
     * after its one use.
     */
    public ResultCallback5 resultCallback;
    /**
     * Captured at construction and captured again in each onResume just before CrashHandler
     * replaces it, so onPause puts back whatever handler was active before this screen's own.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    /** Set when the user was sent toward app settings after a permanent camera denial. */
    public boolean waitingForSettings = false;
    public RoundRectCroppedOverlayView overlayView;
    public TakePictureButtonView takePictureButton;
    public TextView toastTextView;
    public OnBackPressedCallback backPressCallback;

    @Override
    public final void onRetry() {
        // A retry restarts the flow, the same action as onConfirm and a back press.
        this.presenter.restart();
    }

    @Override
    public final void onDismiss() {
        // The error is already in the result; the screen ends with CANCEL.
        finish(ResultCode2.CANCEL);
    }

    /**
     * onClose and onCancel are identical: both end the capture.
     */
    @Override
    public final void onClose() {
        this.presenter.cancel();
    }

    @Override
    public final void waitForResult() throws ChipException {
        // Needs previewView bound in onViewCreated; any ChipException from the controller goes to
        // the caller.
        this.cameraPreviewController.startPreview(this.previewView.getSurfaceTexture());
    }

    @Override
    public final void onAlreadyRefused() {
        // A denial from an earlier prompt gets its own error code, unlike onAccept, which reports
        // a refusal made in the current prompt.
        this.presenter.fail(ErrorCode3.CAMERA_PERMISSION_ALREADY_REFUSED, null);
    }

    @Override
    public final void onCancel() {
        this.presenter.cancel();
    }

    @Override
    public final void onAccept() {
        this.presenter.fail(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW, null);
    }

    @Override
    public final void onOpenSettings() {
        // The fragment comes from presenter.view, which onAttach points at this fragment;
        // requireNonNull turns an unset view into an immediate NullPointerException.
        DocumentVerificationFragment3 documentVerificationFragment3 = (DocumentVerificationFragment3) this.presenter.view;
        Objects.requireNonNull(documentVerificationFragment3);
        PermissionUtils.openAppSettings(documentVerificationFragment3);
    }

    @Override
    public final void onConfirm() {
        this.presenter.restart();
    }

    @Override
    public final void onDecline() {
        DocumentVerificationFragment3 documentVerificationFragment3 = (DocumentVerificationFragment3) this.presenter.view;
        Objects.requireNonNull(documentVerificationFragment3);
        // Request code 200 is the only code onRequestPermissionsResult acts on, so the two must
        // stay equal.
        documentVerificationFragment3.requestPermissions(new String[]{"android.permission.CAMERA"}, 200);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback is enabled from the start, so while this fragment lives a back press
        // restarts the capture instead of leaving the screen.
        this.backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                DocumentVerificationFragment3.this.presenter.restart();
            }
        };
        // Registered against the activity's dispatcher, so it must be removed in onDestroy or it
        // would keep calling into a destroyed fragment.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressCallback);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The flow and controller are built only on the first attach; a later re-attach reuses
        // them, so capture state survives. The fragment is passed to the controller in three
        // callback roles.
        if (this.presenter == null) {
            this.presenter = DocumentVerificationScreen.createFlow(context, new CardDetector(context));
            this.cameraPreviewController = new CameraPreviewController(this, this.presenter, this,
                    new MainHandlerHolder("camera"), new MainThreadScheduler(), new BiometricManager(1));
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Only a ResultCallback5 activity gets wired up. Otherwise the flow logs an error and
            // is marked finished, and view and resultCallback stay unset, so finish has nowhere to
            // report.
            if (activity instanceof ResultCallback5) {
                DocumentCaptureFlow cardCaptureController = this.presenter;
                ResultCallback5 resultCallback = (ResultCallback5) activity;
                cardCaptureController.view = this;
                this.resultCallback = resultCallback;
            } else {
                DocumentCaptureFlow cardCaptureController = this.presenter;
                cardCaptureController.logger.logError("OnAttachError", "");
                cardCaptureController.finished = true;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_manual_verification, container, false);
        this.cornerRadius = this.getResources().getDimension(R.dimen.card_frame_radius);
        return view;
    }

    @Override
    public final void onDestroy() {
        // backPressCallback is created in onActivityCreated, so this relies on that call having
        // happened.
        this.backPressCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Objects.requireNonNull(this.biometricManager);
        // Restore the handler that was saved in onResume.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
        // Clears slot 1, matching setCrashHandler(1, ...) in onResume. The camera is then closed
        // while paused, and onResume reopens it through startPreview.
        ProcessorRegistry.clearCrashHandler(1);
        this.cameraPreviewController.close();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Computed before the code check. After a denial, a false rationale answer is treated as
        // the user having chosen not to be asked again.
        boolean doNotAskAgain = !this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
        DocumentCaptureFlow cardCaptureController = this.presenter;
        if (requestCode == 200) {
            Objects.requireNonNull(cardCaptureController.logger);
            // An empty result array, as when the request is interrupted, counts as not granted.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                // Restarts the flow with the type and method that onViewCreated stored on it.
                cardCaptureController.start(cardCaptureController.documentType, cardCaptureController.method, false);
                // The onResume that follows the system prompt starts the preview; a screen already
                // resumed starts it here.
                if (isResumed()) {
                    startPreview();
                }
            } else if (doNotAskAgain) {
                // The flag makes the next onResume, such as the return from app settings, check
                // the permission again.
                this.waitingForSettings = true;
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(fragment);
                FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 2));
            } else {
                cardCaptureController.fail(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW, null);
            }
        } else {
            // Any other request code changes nothing.
            Objects.requireNonNull(cardCaptureController);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked once and used both for the settings path and for deciding whether the preview
        // starts below.
        boolean cameraDenied = PermissionUtils.isCameraDenied(this.requireContext());
        DocumentCaptureFlow cardCaptureController = this.presenter;
        // waitingForSettings is only true after a permanent denial. A normal resume skips this block.
        if (this.waitingForSettings) {
            // Still denied after returning: the same dialog action as in
            // onRequestPermissionsResult is shown again, and the flag stays set.
            if (cameraDenied) {
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(fragment);
                FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 2));
            } else {
                // Permission now granted: the flag is cleared, dialog action 0 runs and the flow
                // starts. The preview then starts at the end of this method because cameraDenied
                // is false.
                this.waitingForSettings = false;
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(fragment);
                FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 0));
                cardCaptureController.start(cardCaptureController.documentType, cardCaptureController.method, false);
            }
        }
        Objects.requireNonNull(this.biometricManager);
        // The current handler must be saved before CrashHandler is installed, or onPause would
        // restore CrashHandler itself.
        this.previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler crashHandler = new CrashHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        ProcessorRegistry.setCrashHandler(1, crashHandler);
        if (cameraDenied) {
            return;
        }
        startPreview();
    }

    public final void startPreview() {
        // The listener is set before the availability check, so a surface that appears later
        // reaches onSurfaceTextureAvailable, which configures the camera on its own.
        this.previewView.setSurfaceTextureListener(this);
        if (this.previewView.isAvailable()) {
            Runnable startCameraRunnable = new Runnable() {
                @Override
                public final void run() {
                    DocumentVerificationFragment3 owner = DocumentVerificationFragment3.this;
                    Context context = owner.getContext();
                    if (context != null) {
                        owner.cameraPreviewController.configure(context, 2);
                    }
                }
            };
            // Configuration runs 500 ms later; the runnable checks the context because the
            // fragment may be detached by then.
            FragmentUtils.postDelayed2(this, startCameraRunnable, 500);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.requireArguments();
        // Missing argument keys read as 0.
        int documentTypeValue = arguments.getInt("liquid_document_type");
        int verificationMethodValue = arguments.getInt("liquid_verification_method");
        boolean cameraDenied = PermissionUtils.isCameraDenied(this.requireContext());
        DocumentCaptureFlow cardCaptureController = this.presenter;
        DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
        // The views are bound through presenter.view, which onAttach set to this fragment.
        View rootView = fragment.getView();
        if (rootView != null) {
            fragment.previewView = (FullWidthTextureView) rootView.findViewById(R.id.liquid_preview_view);
            fragment.overlayView = (RoundRectCroppedOverlayView) rootView.findViewById(R.id.liquid_overlay_view);
            fragment.headerView = (DocumentHeaderView) rootView.findViewById(R.id.liquid_header_view);
            fragment.headerView.setBackButtonListener(new ButtonClickListener2(fragment));
            fragment.frameView = (DocumentFrameView) rootView.findViewById(R.id.liquid_card_frame_view);
            fragment.toastTextView = (TextView) rootView.findViewById(R.id.liquid_toast_text_view);
            TextView noticeTextView = (TextView) rootView.findViewById(R.id.liquid_document_notice_text_view);
            fragment.takePictureButton = (TakePictureButtonView) rootView.findViewById(R.id.liquid_take_picture_button_view);
            fragment.takePictureButton.setOnClickListener(new ReloadClickListener(fragment));
            fragment.capturedImageView = (CapturedImageView) rootView.findViewById(R.id.liquid_take_picture_preview_view);
            // A fresh ProgressDialogFragment is made each time the view is created.
            fragment.progressDialog = new ProgressDialogFragment();
        }
        // Prepare the detector; an I/O failure does not stop the view setup, it is only logged.
        try {
            ((CardDetector) cardCaptureController.detector).loadModel();
        } catch (IOException e) {
            cardCaptureController.logger.logException("UNEXPECTED", e);
        }
        DocumentType2 documentType = DocumentType2.fromValue(documentTypeValue);
        // The stored method is the argument plus one: argument 0 gives method 1, and 1 gives 2.
        int verificationMethod = verificationMethodValue + 1;
        cardCaptureController.documentType = documentType;
        cardCaptureController.method = verificationMethod;
        // When the camera is denied, the permission prompt comes first; capture starts from its
        // result. Otherwise the capture starts at once.
        if (cameraDenied) {
            DocumentVerificationFragment3 deniedFragment = (DocumentVerificationFragment3) cardCaptureController.view;
            Objects.requireNonNull(deniedFragment);
            FragmentUtils.runWithFragmentManager(deniedFragment, new PermissionPromptAction(1));
        } else {
            cardCaptureController.start(documentType, verificationMethod, false);
        }
    }

    @Override
    public final void onProgress(int width, int height) {
        this.previewView.getPreviewWidth();
        this.previewView.getPreviewHeight();
        Objects.requireNonNull(this.biometricManager);
        // A size matches when it equals the preview in either order. With a 1080x1920 preview, a
        // callback of (1920, 1080) matches and reopens the camera, while (1280, 720) fails both
        // checks and resizes the preview.
        if (this.previewView.getPreviewWidth() != width && this.previewView.getPreviewWidth() != height
                || this.previewView.getPreviewHeight() != height && this.previewView.getPreviewHeight() != width) {
            this.updatePreviewSize(width, height);
        } else {
            Context context = this.getContext();
            if (context != null) {
                CameraPreviewController cameraPreviewController = this.cameraPreviewController;
                // The camera is reopened in this order: clear closed, start the host scheduler and
                // the release callback, then openCamera with the same value 2 that configure
                // receives.
                cameraPreviewController.closed = false;
                ((ThreadScheduler) cameraPreviewController.host).start();
                cameraPreviewController.releaseCallback.start();
                cameraPreviewController.openCamera(context, 2);
            }
        }
    }

    public final void updatePreviewSize(int width, int height) {
        FragmentActivity activity = this.getActivity();
        if (this.previewView == null || activity == null) {
            return;
        }
        // Display rotation drives the preview transform, while the configuration orientation
        // decides the stored preview size.
        int rotation = this.getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int orientation = this.getResources().getConfiguration().orientation;
        // The same transform goes to both the live preview and the captured-image view, so a
        // captured frame lines up with the preview.
        this.previewView.applyPreviewTransform(width, height, rotation);
        this.capturedImageView.applyPreviewTransform(width, height, rotation);
        try {
            this.previewView.setPreviewSize(width, height, orientation);
            CapturedImageView capturedImageView = this.capturedImageView;
            Objects.requireNonNull(capturedImageView);
            // In portrait the captured image takes the size with width and height swapped; for
            // example, 1920x1080 stores previewWidth=1080 and previewHeight=1920.
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (height < 0 || width < 0) {
                    throw new NegativeSizeException();
                }
                capturedImageView.previewWidth = height;
                capturedImageView.previewHeight = width;
                capturedImageView.requestLayout();
                return;
            }
            // Landscape keeps width and height in their given order.
            if (width < 0 || height < 0) {
                throw new NegativeSizeException();
            }
            capturedImageView.previewWidth = width;
            capturedImageView.previewHeight = height;
            capturedImageView.requestLayout();
        }
        catch (NegativeSizeException negativeSizeException) {
            // A negative size is logged and fails the flow with UNEXPECTED; the transforms applied
            // above stay in place.
            DocumentCaptureFlow cardCaptureController = this.presenter;
            cardCaptureController.logger.logException("ConfigurePreviewSizeError", negativeSizeException);
            cardCaptureController.fail(ErrorCode3.UNEXPECTED, negativeSizeException);
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The size is set before the camera is configured, using the same configure call as the
        // delayed path in startPreview.
        updatePreviewSize(width, height);
        Context context = getContext();
        if (context != null) {
            cameraPreviewController.configure(context, 2);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public final void showGuide(CardGuideType guide) {
        headerView.bind(guide);
    }

    @Override
    public final void showRestartDialog() {
        FragmentUtils.runWithFragmentManager(this, (activity, fragmentManager) -> {
            // A retry that fails at once comes back before the old dialog's removal is committed.
            fragmentManager.executePendingTransactions();
            // DocumentRestartDialogFragment is shown with the NETWORK_ERROR_INIT type; its onRetry
            // and onConfirm callbacks restart the flow.
            DocumentRestartDialogFragment.show(fragmentManager, DocumentRestartDialogType.NETWORK_ERROR_INIT);
        });
    }

    @Override
    public final void showFatalDialog(FatalErrorType type, String title, String message) {
        FragmentUtils.runWithFragmentManager(this, (activity, fragmentManager) -> {
            FatalErrorDialogFragment dialog = new FatalErrorDialogFragment();
            Bundle arguments = new Bundle();
            // The fatal type goes in as its enum name, next to the optional title and message
            // strings.
            arguments.putString("name", type.name());
            arguments.putString("additional_data_title", title);
            arguments.putString("additional_data_message", message);
            dialog.setArguments(arguments);
            dialog.showIfAbsent(fragmentManager);
        });
    }

    @Override
    public final void showCapturedImage(Bitmap image) {
        capturedImageView.setImageBitmap(image);
        // A null bitmap hides the view; any other bitmap shows it.
        capturedImageView.setVisibility(image == null ? View.GONE : View.VISIBLE);
    }

    /** Ends the capture with the result, once. */
    @Override
    public final void finish(ResultCode2 resultCode) {
        // The field is cleared before the callback runs, so a second finish, even one triggered
        // from inside onResult, does nothing.
        ResultCallback5 callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            callback.onResult(resultCode);
        }
    }

    @Override
    public final void onSuccess(CameraErrorCode code) {
        // The enum name is logged first, before the ordinal picks the error: ordinals 0, 1 and 2
        // report UNSUPPORTED_DEVICE, and 3 or higher reports UNEXPECTED.
        presenter.logger.logError(code.name(), "");
        // No back camera or no usable size: the device is not supported.
        presenter.fail(code.ordinal() <= 2 ? ErrorCode3.UNSUPPORTED_DEVICE : ErrorCode3.UNEXPECTED, null);
    }

    @Override
    public final void onProgress(int nativeErrorCode) {
        // The error is logged with the enum class name as its tag and the raw native code as its
        // text, then the flow fails as UNEXPECTED.
        presenter.logger.logError(CameraErrorCode.class.getSimpleName(), String.valueOf(nativeErrorCode));
        presenter.fail(ErrorCode3.UNEXPECTED, null);
    }

    @Override
    public final void onFailure(CameraErrorCode code, Exception exception) {
        // The exception is logged under the code's name, but the flow fails without passing the
        // exception on.
        presenter.logger.logException(code.name(), exception);
        presenter.fail(ErrorCode3.UNEXPECTED, null);
    }

}
