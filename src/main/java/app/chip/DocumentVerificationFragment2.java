/*
 * Captures a photo of an identity document with the camera and reports a result code back to the
 * host activity. On attach it builds a DocumentCaptureFlow presenter and a
 * CameraPreviewController. When the view is created it binds the layout widgets into its own
 * fields, then either starts the flow or asks for camera permission. The camera is started through
 * the TextureView surface: startPreview attaches a listener, and onProgress(width, height) opens
 * the camera once the preview size matches and otherwise resizes the preview. Dialog callbacks
 * turn user choices into presenter cancel, restart or fail calls. While resumed, the fragment
 * installs its own default uncaught exception handler, and onPause puts the earlier one back.
 */
package app.chip;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.RoundRectCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.common.ui.VectorDrawableCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.document.common.DocumentCaptureFlow;
import asia.liquidinc.ekyc.applicant.document.common.DocumentVerificationScreen;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHandToastView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHeaderView;

import java.io.IOException;
import java.util.Objects;

import jp.co.jaldevik.my.R;

/**
 * Dialogs, the camera controller and the flow call back through the interfaces listed here. After
 * onAttach, presenter.view refers to this instance, which is why several methods cast
 * presenter.view back to this class.
 */
public class DocumentVerificationFragment2
        extends Fragment
        implements Marker5,
                FatalErrorDialogFragment.FatalDialogListener,
                DocumentRestartDialogFragment.Listener,
                AsyncResultListener,
                CameraPermissionDialogFragment.Listener,
                ConfirmDialog.Listener,
                AutoVerificationRestartDialogFragment.RestartListener,
                DocumentCaptureFlow.View,
                RequestCallback {
    public static final int DEFAULT_FLAGS = 0;
    public DocumentHeaderView headerView;
    public DocumentFrameView frameView;
    public TextView toastTextView;
    public TextView noticeTextView;
    public RoundRectCroppedOverlayView overlayView;
    public VectorDrawableCroppedOverlayView diagonalOverlayView;
    public ProgressDialogFragment progressDialog;
    public ConfirmDialog confirmDialog;
    public DocumentHandToastView handToastView;
    public ImageView cardFrameImageView;
    public CameraPreviewController cameraController;
    /**
     * Created in onAttach only while still null, so a reattached fragment keeps the same flow and
     * camera controller.
     */
    public DocumentCaptureFlow presenter;
    /**
     * The host activity, set in onAttach. finish clears it, so a result is delivered at most once.
     */
    public ResultCallback5 session;
    public OnBackPressedCallback backPressCallback;
    /**
     * Stays null until onViewCreated binds it. startPreview, waitForResult and onProgress
     * dereference it directly, so they depend on the view already existing.
     */
    public FullWidthTextureView previewView = null;
    public BiometricManager biometricManager = new BiometricManager(1);
    public float cornerRadius = 0.0F;
    /** Set when the user was sent toward app settings after a permanent camera denial. */
    public boolean waitingForSettings = false;

    /**
     * Replaced with the current default handler on each onResume, and restored as the default in
     * onPause.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Cancels the whole capture flow.
     */
    @Override
    public final void onClose() {
        presenter.cancel();
    }

    @Override
    public final void onDismiss() {
        // The error is already in the result; the screen ends with CANCEL.
        finish(ResultCode2.CANCEL);
    }

    /**
     * Restarts the capture flow from the beginning.
     */
    @Override
    public final void onRetry() {
        presenter.restart();
    }

    /**
     * Starts the camera on the preview's surface texture, so previewView must be bound and its
     * surface ready. Failures surface as ChipException.
     */
    @Override
    public final void waitForResult() throws ChipException {
        cameraController.startPreview(previewView.getSurfaceTexture());
    }

    /**
     * Fails the flow with the code for a camera permission refused earlier.
     */
    @Override
    public final void onAlreadyRefused() {
        presenter.fail(ErrorCode3.CAMERA_PERMISSION_ALREADY_REFUSED, null);
    }

    /**
     * Restarts the flow, the same way onRetry does.
     */
    @Override
    public final void onConfirm() {
        presenter.restart();
    }

    /**
     * Uses the same failure code as a denial in onRequestPermissionsResult when the rationale can
     * still be shown.
     */
    @Override
    public final void onAccept() {
        presenter.fail(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW, null);
    }

    @Override
    public final void onOpenSettings() {
        // presenter.view is only set when the host implements ResultCallback5. Otherwise it is
        // null here and requireNonNull throws a NullPointerException.
        DocumentVerificationFragment2 view =
                (DocumentVerificationFragment2) this.presenter.view;
        Objects.requireNonNull(view);
        PermissionUtils.openAppSettings(view);
    }

    @Override
    public final void onCancel() {
        presenter.cancel();
    }

    @Override
    public final void onDecline() {
        Fragment fragment = (DocumentVerificationFragment2) this.presenter.view;
        Objects.requireNonNull(fragment);
        // Request code 200 is the one onRequestPermissionsResult checks. Any other code is ignored
        // there.
        fragment.requestPermissions(new String[] {Manifest.permission.CAMERA}, 200);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created enabled, so back presses cancel the flow instead of popping the fragment.
        // onDestroy removes it.
        backPressCallback =
                new OnBackPressedCallback(true) {
                    @Override
                    public final void handleOnBackPressed() {
                        DocumentVerificationFragment2.this.presenter.cancel();
                    }
                };
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressCallback);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Runs only the first time the fragment is attached.
        if (presenter == null) {
            presenter = DocumentVerificationScreen.createFlow(context, new CardDetector(context));
            cameraController =
                    new CameraPreviewController(this, presenter, this, new MainHandlerHolder("camera"),
                            new MainThreadScheduler(), new BiometricManager(1));
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Only a host implementing ResultCallback5 can receive the result.
            if (activity instanceof ResultCallback5) {
                DocumentCaptureFlow presenter = this.presenter;
                ResultCallback5 session = (ResultCallback5) activity;
                presenter.view = this;
                this.session = session;
            } else {
                DocumentCaptureFlow presenter = this.presenter;
                Objects.requireNonNull(presenter.logger);
                presenter.logger.logError("OnAttachError", "");
                presenter.finished = true;
            }
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_document_verification, parent, false);
        this.cornerRadius = getResources().getDimension(R.dimen.card_frame_radius);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Removes the back callback so the activity stops routing back presses into this
        // fragment's presenter after it is destroyed.
        backPressCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releases the camera on every pause. onResume opens it again through startPreview.
        cameraController.close();

        DocumentCaptureFlow presenter = this.presenter;
        DocumentVerificationFragment2 biometrics = (DocumentVerificationFragment2) presenter.view;
        Objects.requireNonNull(biometrics.biometricManager);
        // Reads the handler saved in onResume through the fragment that presenter.view points to,
        // which is this one after onAttach.
        Thread.UncaughtExceptionHandler previousHandler = biometrics.previousExceptionHandler;
        if (previousHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        // Undoes the setCrashHandler call made with the same key in onResume.
        ProcessorRegistry.clearCrashHandler(1);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Read before branching. After a denial, false usually means further prompts are blocked,
        // which leaves the settings route as the only option.
        boolean noRationale =
                !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
        DocumentCaptureFlow presenter = this.presenter;
        if (requestCode == 200) {
            Objects.requireNonNull(presenter.logger);
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                // Start capture after camera permission is granted. The preview is started by the
                // onResume that follows the system prompt, or here if the screen is already resumed.
                presenter.start(presenter.documentType, presenter.method, presenter.autoCapture);
                if (isResumed()) {
                    startPreview();
                }
            } else if (noRationale) {
                // Tells onResume to re-check the permission when the user returns from settings.
                waitingForSettings = true;
                DocumentVerificationFragment2 view =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(
                        view,
                        this::showSettingsDialog);
            } else {
                presenter.fail(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW, null);
            }
        } else {
            // Results for any other request code are ignored apart from this null check.
            Objects.requireNonNull(presenter);
        }
    }

    /** Shows the dialog that leads to the app settings, unless it is already showing. */
    public final void showSettingsDialog(android.app.Activity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        // Prevents a second dialog when both onResume and a permission result ask for it.
        if (confirmDialog != null && confirmDialog.isAdded()) {
            return;
        }
        confirmDialog = new ConfirmDialog();
        confirmDialog.showDialog(fragmentManager);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Computed once and used both by the settings branch and by the decision to start the
        // preview.
        boolean isCameraDenied = PermissionUtils.isCameraDenied(requireContext());
        DocumentCaptureFlow presenter = this.presenter;
        // Set when the user was sent toward app settings after a permanent denial. On return, a
        // still-denied camera shows the settings dialog again. A granted one clears the flag,
        // closes the dialog and starts capture the same way a fresh grant does.
        if (waitingForSettings) {
            if (isCameraDenied) {
                DocumentVerificationFragment2 view =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(
                        view,
                        this::showSettingsDialog);
            } else {
                waitingForSettings = false;
                DocumentVerificationFragment2 view =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(
                        view,
                        new ProgressDialogDismisser(view, 1));
                presenter.start(presenter.documentType, presenter.method, presenter.autoCapture);
            }
        }

        DocumentVerificationFragment2 biometrics = this;
        Objects.requireNonNull(biometrics.biometricManager);
        // Saved afresh on each resume, so onPause restores whatever the default handler was at
        // that moment.
        biometrics.previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        ReaderCrashHandler exceptionHandler =
                new ReaderCrashHandler(biometrics);
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        ProcessorRegistry.setCrashHandler(1, exceptionHandler);

        // With the camera denied, no preview starts here. A later grant starts it from
        // onRequestPermissionsResult if the screen is resumed.
        if (isCameraDenied) {
            return;
        }
        startPreview();
    }

    /**
     * Attaches the surface listener. A TextureView that is already available does not report
     * availability again to a newly set listener.
     */
    public final void startPreview() {
        // Replaces any listener attached by an earlier call.
        previewView.setSurfaceTextureListener(
                new PreviewSurfaceListener2(this));

        // Because an available surface won't notify the new listener, the camera is configured
        // directly after a 500 ms delay.
        if (previewView.isAvailable()) {
            Runnable onResumeCallback =
                    new Runnable() {
                        @Override
                        public final void run() {
                            DocumentVerificationFragment2 biometrics = DocumentVerificationFragment2.this;

                            Context context = biometrics.getContext();
                            // The fragment may detach during the delay, so a null context skips
                            // the configuration.
                            if (context != null)
                                biometrics.cameraController.configure(
                                        context, 2);
                        }
                    };
            FragmentUtils.postDelayed2(
                    this, onResumeCallback, 500);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws IllegalStateException when the fragment has no arguments.
        Bundle args = requireArguments();
        int assetTypeArg = args.getInt("liquid_document_type");
        int verificationMethodArg = args.getInt("liquid_verification_method");

        boolean isCameraDenied = PermissionUtils.isCameraDenied(requireContext());
        DocumentCaptureFlow presenter = this.presenter;
        // Bind the widgets of the layout.
        DocumentVerificationFragment2 screen = (DocumentVerificationFragment2) presenter.view;
        // By onViewCreated this is the view returned from onCreateView, through presenter.view.
        View rootView = screen.getView();
        // The widgets are bound only when the root view exists.
        if (rootView != null) {
            screen.previewView =
                    (FullWidthTextureView) rootView.findViewById(R.id.liquid_preview_view);

            screen.overlayView =
                    (RoundRectCroppedOverlayView) rootView.findViewById(R.id.liquid_overlay_view);
            screen.diagonalOverlayView =
                    (VectorDrawableCroppedOverlayView)
                            rootView.findViewById(R.id.liquid_diagonal_overlay_view);
            screen.headerView = (DocumentHeaderView) rootView.findViewById(R.id.liquid_header_view);
            // The header's back button goes through ConfirmClickListener instead of the back
            // callback.
            screen.headerView.setBackButtonListener(
                    new ConfirmClickListener(screen));

            screen.frameView =
                    (DocumentFrameView)
                            rootView.findViewById(R.id.liquid_driver_license_frame_view);

            screen.cardFrameImageView =
                    (ImageView) rootView.findViewById(R.id.liquid_card_frame_image_view);

            screen.toastTextView =
                    (TextView) rootView.findViewById(R.id.liquid_toast_text_view);
            screen.noticeTextView =
                    (TextView) rootView.findViewById(R.id.liquid_document_notice_text_view);
            // Only created here. Nothing in this method shows it.
            screen.progressDialog = new ProgressDialogFragment();
            screen.handToastView =
                    (DocumentHandToastView) rootView.findViewById(R.id.liquid_document_hand_toast_view);
        }

        // Prepare the detector; an I/O failure does not stop the view setup, it is only logged.
        try {
            ((CardDetector) presenter.detector).loadModel();
        } catch (IOException e) {
            // If loadModel throws, the setup continues and the flow still starts.
            presenter.logger.logException("UNEXPECTED", e);
        }
        DocumentType2 assetType = DocumentType2.fromValue(assetTypeArg);
        // Stored one higher than the argument. For example, argument 0, which is also what getInt
        // returns for a missing key, becomes method 1.
        int verificationMethod = verificationMethodArg + 1;
        presenter.documentType = assetType;
        presenter.method = verificationMethod;
        // autoCapture is protected and not final, so a subclass can turn automatic capture off.
        presenter.autoCapture = autoCapture();

        if (isCameraDenied) {
            // When the camera is denied, a permission prompt runs instead of the flow. The flow
            // then starts after a grant, in onRequestPermissionsResult or onResume.
            DocumentVerificationFragment2 promptScreen =
                    (DocumentVerificationFragment2) presenter.view;
            Objects.requireNonNull(promptScreen);
            FragmentUtils.runWithFragmentManager(
                    promptScreen,
                    new PermissionPromptAction(1));
        } else {
            presenter.start(assetType, verificationMethod, presenter.autoCapture);
        }
    }

    /** The card layout captures when the card detector finds the side. */
    protected boolean autoCapture() {
        return true;
    }

    /**
     * Width and height are the size selected for the camera. For example, a 1920x1080 preview and
     * a 1080x1920 size match through the swapped checks, so the camera opens. A 1280x720 size does
     * not match and goes to configurePreviewSize.
     */
    @Override
    public final void onProgress(int width, int height) {
        BiometricManager biometricManager = this.biometricManager;
        previewView.getPreviewWidth();
        previewView.getPreviewHeight();
        Objects.requireNonNull(biometricManager);
        // Start the camera when the preview already has the selected size in either orientation.
        if ((previewView.getPreviewWidth() == width
                        || previewView.getPreviewWidth() == height)
                && (previewView.getPreviewHeight() == height
                        || previewView.getPreviewHeight() == width)) {
            Context context = getContext();
            if (context != null) {
                CameraPreviewController cameraController = this.cameraController;
                // Clear the closed flag before the threads start so they do not exit immediately.
                cameraController.closed = false;
                ((ThreadScheduler) cameraController.host).start();
                cameraController.releaseCallback.start();
                cameraController.openCamera(context, 2);
            }
        } else {
            configurePreviewSize(width, height);
        }
    }

    /**
     * Applies the rotation transform first, then sets the size using the screen orientation. It
     * does nothing when the view is unbound or the fragment is detached.
     */
    public final void configurePreviewSize(int previewWidth, int previewHeight) {
        FragmentActivity activity = getActivity();
        if (previewView != null && activity != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int orientation = getResources().getConfiguration().orientation;

            previewView.applyPreviewTransform(previewWidth, previewHeight, rotation);
            try {
                previewView.setPreviewSize(previewWidth, previewHeight, orientation);
            } catch (NegativeSizeException e) {
                DocumentCaptureFlow presenter = this.presenter;
                Objects.requireNonNull(presenter.logger);
                presenter.logger.logException("ConfigurePreviewSizeError", e);
                presenter.fail(ErrorCode3.UNEXPECTED, e);
            }
        }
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
            DocumentRestartDialogFragment.show(fragmentManager, DocumentRestartDialogType.NETWORK_ERROR_INIT);
        });
    }

    @Override
    public final void showFatalDialog(FatalErrorType type, String title, String message) {
        FragmentUtils.runWithFragmentManager(this, (activity, fragmentManager) -> {
            FatalErrorDialogFragment dialog = new FatalErrorDialogFragment();
            Bundle arguments = new Bundle();
            // The dialog reads the error type by its enum name under these keys.
            arguments.putString("name", type.name());
            arguments.putString("additional_data_title", title);
            arguments.putString("additional_data_message", message);
            dialog.setArguments(arguments);
            // Shows the dialog only if one isn't already present, so repeated fatal errors don't
            // stack dialogs.
            dialog.showIfAbsent(fragmentManager);
        });
    }

    @Override
    public final void showCapturedImage(Bitmap image) {
        cardFrameImageView.setImageBitmap(image);
        // A null image hides the frame image, and any bitmap shows it.
        cardFrameImageView.setVisibility(image == null ? View.GONE : View.VISIBLE);
    }

    /** Ends the capture with the result, once. */
    @Override
    public final void finish(ResultCode2 resultCode) {
        ResultCallback5 callback = session;
        // Cleared before the callback runs, so a re-entrant or later call finds null and reports
        // nothing.
        session = null;
        if (callback != null) {
            callback.onResult(resultCode);
        }
    }

    @Override
    public final void onSuccess(CameraErrorCode code) {
        presenter.logger.logError(code.name(), "");
        // No back camera or no usable size: the device is not supported.
        presenter.fail(code.ordinal() <= 2 ? ErrorCode3.UNSUPPORTED_DEVICE : ErrorCode3.UNEXPECTED, null);
    }

    @Override
    public final void onProgress(int nativeErrorCode) {
        // The raw numeric code is logged under the enum's simple class name.
        presenter.logger.logError(CameraErrorCode.class.getSimpleName(), String.valueOf(nativeErrorCode));
        presenter.fail(ErrorCode3.UNEXPECTED, null);
    }

    @Override
    public final void onFailure(CameraErrorCode code, Exception exception) {
        // The exception goes only to the log. The failure passed to the flow carries no cause.
        presenter.logger.logException(code.name(), exception);
        presenter.fail(ErrorCode3.UNEXPECTED, null);
    }
}
