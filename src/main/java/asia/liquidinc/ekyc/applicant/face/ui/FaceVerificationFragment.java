package asia.liquidinc.ekyc.applicant.face.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chip.AlphaControl;
import app.chip.AsyncResultListener;
import app.chip.BiometricManager;
import app.chip.CameraPermissionDialogFragment;
import app.chip.CameraPreviewController;
import app.chip.ChipException;
import app.chip.ConfirmDialog;
import app.chip.FaceErrorCode;
import app.chip.FaceFatalDialogFragment;
import app.chip.FaceRestartReason;
import app.chip.FatalErrorType2;
import app.chip.FaceVerificationToast;
import app.chip.FlowState2;
import app.chip.ViewFadeOutTask;
import app.chip.FlowCallback2;
import app.chip.ImageUpdater;
import app.chip.LayoutSizeListener;
import app.chip.BoundsLayoutListener;
import app.chip.ButtonClickListener;
import app.chip.DialogController;
import app.chip.FaceVerifyPresenter;
import app.chip.OvalCropLayoutListener;
import app.chip.ViewLayoutListener;
import app.chip.ProgressDialogFragment;
import app.chip.FragmentLauncher;
import app.chip.FragmentUtils;
import app.chip.MainHandlerHolder;
import app.chip.NegativeSizeException;
import app.chip.PermissionUtils;
import app.chip.RestartDialogFragment;
import app.chip.ThreadScheduler;
import app.chip.ViewRef;
import app.chip.ViewUpdater;
import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.OvalCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.face.FaceVerificationFlow;
import asia.liquidinc.ekyc.applicant.face.FaceVerificationScreen;
import jp.co.jaldevik.my.R;

/**
 * Screen of the face capture: the front camera's preview under the face guide. It asks for the
 * camera permission, starts the session through its {@link FaceVerificationFlow} and opens the
 * camera once the preview's surface is there; the flow's frame analysis then shows its guides,
 * notices, flash colours and dialogs here. The host activity must implement {@link FlowCallback2}
 * and {@link AlphaControl}.
 */
public class FaceVerificationFragment extends Fragment implements FaceVerificationFlow.View, ViewRef, AsyncResultListener,
        CameraPermissionDialogFragment.Listener, ConfirmDialog.Listener, FaceFatalDialogFragment.Listener,
        RestartDialogFragment.RestartListener {

    /** Request code of the camera permission; onRequestPermissionsResult ignores any other. */
    public static final int CAMERA_PERMISSION_REQUEST = 200;
    /** The front camera (see {@link app.chip.CameraFacing}). */
    public static final int FACING_FRONT = 1;
    /** How long a step's toast stays. */
    public static final long TOAST_MILLIS = 2000L;

    public FaceVerificationFlow flow;
    /** The frame analysis of {@link #flow}, which the first commit's listeners of this screen call. */
    public FaceVerifyPresenter presenter;
    public ConfirmDialog confirmDialog;
    /** The restart dialog's listener (this screen), which {@link app.chip.ActionRunnable}'s mode 0 retries through. */
    public final RestartDialogFragment.RestartListener resetter = this;
    public CameraPreviewController controller;
    public OnBackPressedCallback backPressedCallback;
    public FullWidthTextureView previewView;
    public FaceHeaderView faceHeaderView;
    public FaceFrameView faceFrameView;
    public OvalCroppedOverlayView ovalOverlayView;
    public TextView faceFrameToastView;
    /** The view a step's toast fades out of (the toast text). */
    public TextView fadeView;
    public FlashView flashView;
    public View containerView;
    public TextView faceFrameNoticeView;
    public TextView annotateTextView;
    public final ViewUpdater guideUpdater = new ViewUpdater();
    public final ViewUpdater animationUpdater = new ViewUpdater();
    public final ImageUpdater iconUpdater = new ImageUpdater();
    public final ViewUpdater noticeUpdater = new ViewUpdater();
    public TextView guideText;
    public View animationView;
    public ImageView iconView;
    public TextView noticeText;
    public final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    /** The step toast on screen or shown last; each step shows its toast once. */
    public FaceVerificationToast shownToast;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Built once, so a second attach of the same instance keeps the flow and the camera.
        if (flow == null) {
            flow = FaceVerificationScreen.createFlow(context);
            controller = new CameraPreviewController(this, flow, flow, new MainHandlerHolder("face_capture"),
                    new ThreadScheduler("face_image"), new BiometricManager(3));
        }
        flow.view = this;
        presenter = flow.analysis;
        flow.analysis.view = this;
        FragmentActivity activity = getActivity();
        if (activity instanceof FlowCallback2) {
            flow.callback = (FlowCallback2) activity;
            flow.flashController = (AlphaControl) activity;
            flow.analysis.callback = (FlowCallback2) activity;
            flow.analysis.alphaControl = (AlphaControl) activity;
        } else {
            flow.logger.logError("OnAttachError", "");
            flow.fail(FaceErrorCode.UNEXPECTED);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses cancel the capture while this fragment is attached.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                flow.cancel();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_verification, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewView = view.findViewById(R.id.liquid_preview_view);
        faceHeaderView = view.findViewById(R.id.liquid_header_view);
        faceHeaderView.setBackButtonListener(new ButtonClickListener(this));
        faceHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
        faceFrameView = view.findViewById(R.id.liquid_face_frame_view);
        ovalOverlayView = view.findViewById(R.id.liquid_overlay_view);
        faceFrameToastView = view.findViewById(R.id.face_frame_toast_text_view);
        fadeView = faceFrameToastView;
        flashView = view.findViewById(R.id.liquid_flash_view);
        containerView = view.findViewById(R.id.liquid_container);
        faceFrameNoticeView = view.findViewById(R.id.liquid_face_frame_notice_text_view);
        annotateTextView = view.findViewById(R.id.liquid_annotate_text_view);
        guideText = faceHeaderView.subTitleFirstTextView;
        animationView = view.findViewById(R.id.face_frame_illust_image_view);
        iconView = view.findViewById(R.id.face_frame_frame_image_view);
        noticeText = faceFrameNoticeView;
        // The preview's and the face frame's rectangles go to the frame analysis after each layout.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this));
        faceFrameView.getViewTreeObserver().addOnGlobalLayoutListener(new OvalCropLayoutListener(this));
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(new BoundsLayoutListener(this));
        flow.onViewCreated(PermissionUtils.isCameraDenied(requireContext()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!flow.onResume(PermissionUtils.isCameraDenied(requireContext()))) {
            return;
        }
        previewView.setSurfaceTextureListener(new PreviewListener());
        // With the surface already there the camera opens 500 ms later; otherwise the listener
        // opens it once the surface is available.
        if (previewView.isAvailable()) {
            FragmentUtils.postDelayed2(this, new Runnable() {
                @Override
                public void run() {
                    Context context = getContext();
                    if (context != null) {
                        controller.openCamera(context, FACING_FRONT);
                    }
                }
            }, 500);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        flow.restoreBrightness();
        controller.close();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // Read before the result: a refusal without a rationale to show is "never ask again". An
        // empty result (the request was cancelled) counts as refused.
        boolean neverAskAgain = !shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA);
        boolean granted = grantResults.length > 0 && grantResults[0] == 0;
        flow.onPermissionResult(granted, neverAskAgain);
    }

    /**
     * Sizes the preview for the display's rotation and the screen's orientation. A size that does
     * not fit ends the capture with an error.
     */
    public final void configurePreviewSize(int previewWidth, int previewHeight) {
        FragmentActivity activity = getActivity();
        if (previewView != null && activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();
            int deviceOrientation = getResources().getConfiguration().orientation;
            previewView.applyPreviewTransform(previewWidth, previewHeight, rotation);
            try {
                previewView.setPreviewSize(previewWidth, previewHeight, deviceOrientation);
            } catch (NegativeSizeException e) {
                flow.logger.logException("ConfigurePreviewSizeError", e);
                flow.fail(FaceErrorCode.UNEXPECTED);
            }
        }
    }

    /** The camera is open: its preview goes to the preview view. */
    @Override
    public final void waitForResult() throws ChipException {
        controller.startPreview(previewView.getSurfaceTexture());
    }

    /**
     * The camera chose its preview size. A size the view does not have yet (in either orientation)
     * resizes the view, which opens the camera when the surface follows; the same size opens it
     * now.
     */
    @Override
    public final void onProgress(int width, int height) {
        if (previewView.getPreviewWidth() != width && previewView.getPreviewWidth() != height
                || previewView.getPreviewHeight() != height && previewView.getPreviewHeight() != width) {
            configurePreviewSize(width, height);
        } else {
            openCamera();
        }
    }

    /** Starts the camera's threads and opens it; nothing happens once the fragment is detached. */
    public final void openCamera() {
        Context context = getContext();
        if (context != null) {
            controller.closed = false;
            ((ThreadScheduler) controller.host).start();
            controller.releaseCallback.start();
            controller.openCamera(context, FACING_FRONT);
        }
    }

    @Override
    public final void showCameraPermissionDialog() {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                new CameraPermissionDialogFragment().showIfAbsent(fragmentManager);
            }
        });
    }

    @Override
    public final void showPermissionSettingDialog() {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                confirmDialog = new ConfirmDialog();
                confirmDialog.showIfAbsent(fragmentManager);
            }
        });
    }

    @Override
    public final void dismissDialogs() {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                dismiss(fragmentManager, new CameraPermissionDialogFragment().getDialogTag());
                new DialogController(FaceVerificationFragment.this, 0).launch(activity, fragmentManager);
                dismiss(fragmentManager, new RestartDialogFragment().getDialogTag());
            }
        });
    }

    private static void dismiss(FragmentManager fragmentManager, String tag) {
        Fragment dialog = fragmentManager.findFragmentByTag(tag);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public final void showFatalDialog(final FatalErrorType2 type, final String title, final String message) {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                FaceFatalDialogFragment dialog = new FaceFatalDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("name", type.name());
                arguments.putString("additional_data_title", title);
                arguments.putString("additional_data_message", message);
                dialog.setArguments(arguments);
                dialog.showIfAbsent(fragmentManager);
            }
        });
    }

    @Override
    public final void showRestartDialog(final FaceRestartReason reason) {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                RestartDialogFragment dialog = new RestartDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("name", reason.name());
                dialog.setArguments(arguments);
                dialog.showIfAbsent(fragmentManager);
            }
        });
    }

    /** "Cancel" in the permission dialog: the capture ends. */
    @Override
    public final void onAccept() {
        flow.finish(FaceErrorCode.CAMERA_PERMISSION_REFUSED_NOW);
    }

    /** "OK" in the permission dialog: the system asks for the permission. */
    @Override
    public final void onDecline() {
        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public final void onOpenSettings() {
        PermissionUtils.openAppSettings(this);
    }

    @Override
    public final void onAlreadyRefused() {
        flow.finish(FaceErrorCode.CAMERA_PERMISSION_ALREADY_REFUSED);
    }

    @Override
    public final void onConfirm() {
        flow.onFatalConfirmed();
    }

    @Override
    public final void onRetry() {
        shownToast = null;
        flow.retry();
    }

    @Override
    public final void onClose() {
        flow.onRestartClosed();
    }

    /** The progress dialog while the server verifies the images. */
    public final void showProgress() {
        FragmentUtils.runWithFragmentManager(this, new DialogController(this, 1));
    }

    public final void dismissProgress() {
        progressDialog.dismissIfAttached();
    }

    /**
     * Shows the toast of a capture step; once it has been on screen for {@link #TOAST_MILLIS} it
     * fades out and the step goes on ({@link ViewFadeOutTask}).
     */
    public final void showToast(FlowState2 shown) {
        FaceVerificationToast toast = shown.toast;
        Activity activity = getActivity();
        if (shownToast == toast || activity == null) {
            return;
        }
        shownToast = toast;
        faceFrameToastView.setText(toast.toastResId);
        faceFrameToastView.setVisibility(View.VISIBLE);
        faceFrameToastView.postDelayed(new ViewFadeOutTask(shown, activity), TOAST_MILLIS);
    }

    /** Opens the camera as the preview's surface appears and reopens it when it is resized. */
    public final class PreviewListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            configurePreviewSize(width, height);
            Context context = getContext();
            if (context != null) {
                controller.configure(context, FACING_FRONT);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            openCamera();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }
}
