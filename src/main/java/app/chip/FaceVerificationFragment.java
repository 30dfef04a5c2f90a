/*
 * Runs the face capture screen through its Android lifecycle. onAttach builds the flow, presenter
 * and CameraPreviewController once and binds the host activity as callback. onViewCreated finds
 * the views, hooks layout listeners and then either asks for the camera permission or starts the
 * flow. onResume installs a crash handler and, when the camera permission is held, forces full
 * brightness and opens the camera; onPause undoes these and closes the controller. Permission
 * answers, dialog buttons and preview size callbacks end in flow.start, flow.finish or a reset of
 * the session state, and the presenter reaches back here through presenter.view, which onAttach
 * sets.
 */
package app.chip;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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

import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.OvalCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.face.FaceVerificationFlow;
import asia.liquidinc.ekyc.applicant.face.FaceVerificationScreen;
import asia.liquidinc.ekyc.applicant.face.ui.FaceFrameView;
import asia.liquidinc.ekyc.applicant.face.ui.FaceHeaderView;
import asia.liquidinc.ekyc.applicant.face.ui.FlashView;

import jp.co.jaldevik.my.R;
import slots.Slot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Screen for face capture. It wires the presenter and the session's {@link FaceVerificationFlow}
 * and routes lifecycle, permission, dialog and preview size callbacks to them. The host activity
 * must implement {@link FlowCallback2} and {@link AlphaControl}.
 */
public class FaceVerificationFragment extends Fragment implements KycListener, FaceFatalDialogFragment.Listener,
        RestartDialogFragment.RestartListener, AsyncResultListener, CameraPermissionDialogFragment.Listener, ConfirmDialog.Listener,
        FaceVerificationFlow.View, ViewRef {

    /**
     * Session flow created in onAttach; start, finish and onFatalConfirmed on it move the capture
     * forward or end it.
     */
    public FaceVerificationFlow flow;
    /**
     * The flow's analysis object; its view field points back at this fragment, and most callbacks
     * reach the fragment's dialogs and views through it.
     */
    public FaceVerifyPresenter presenter;
    public TextView faceFrameToastView;
    /** The view a step's toast fades out of (the toast text). */
    public TextView fadeView;
    public FullWidthTextureView previewView = null;
    public ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    public BiometricManager biometricManager = new BiometricManager(3);
    /**
     * Captured at construction and again on each onResume, then put back as the process default in
     * onPause, so FaceCrashHandler covers only the resumed screen.
     */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The presenter sets each updater's target view and value, then runs it on the UI thread.
     */
    public ViewUpdater guideUpdater = new ViewUpdater();
    public ViewUpdater animationUpdater = new ViewUpdater();
    public ViewUpdater noticeUpdater = new ViewUpdater();
    public ImageUpdater iconUpdater = new ImageUpdater();
    public TextView guideText;
    public View animationView;
    public ImageView iconView;
    public TextView noticeText;
    /** The step toast on screen or shown last; each step shows its toast once. */
    public FaceVerificationToast shownToast;
    /** The restart dialog's listener (this screen), which {@link ActionRunnable}'s mode 0 retries through. */
    public final RestartDialogFragment.RestartListener resetter = this;

    /**
     * Registered in onActivityCreated and removed in onDestroy, so onDestroy relies on
     * onActivityCreated having run.
     */
    public OnBackPressedCallback backPressedCallback;
    public View containerView;
    public TextView faceFrameNoticeView;
    public TextView annotateTextView;
    public FaceFrameView faceFrameView;
    public OvalCroppedOverlayView ovalOverlayView;
    public FaceHeaderView faceHeaderView;
    public FlashView flashView;
    /**
     * Built once in onAttach; openCamera and onProgress restart its threads before using it, and
     * onPause closes it.
     */
    public CameraPreviewController controller;
    /**
     * Replaced by a new instance each time the permission settings dialog is shown.
     */
    public ConfirmDialog confirmDialog;

    public static final int INITIAL_VALUE = 0;

    /**
     * Giving up in the settings dialog ends the capture as refused before. onAccept ends it as
     * refused now.
     */
    @Override
    public final void onAlreadyRefused() {
        flow.finish(FaceErrorCode.CAMERA_PERMISSION_ALREADY_REFUSED);
    }

    @Override
    public final void onAccept() {
        flow.finish(FaceErrorCode.CAMERA_PERMISSION_REFUSED_NOW);
    }

    @Override
    public final void onDecline() {
        // Asks the system again for the camera permission under request code 200, the only code
        // onRequestPermissionsResult acts on.
        Fragment view = (FaceVerificationFragment) this.presenter.view;
        Objects.requireNonNull(view);
        view.requestPermissions(new String[]{"android.permission.CAMERA"}, 200);
    }

    @Override
    public final void onOpenSettings() {
        // Opens the app's system settings; when the user comes back, onResume re-reads the
        // permission if verifiedOnce was set.
        FaceVerificationFragment view = (FaceVerificationFragment) this.presenter.view;
        Objects.requireNonNull(view);
        PermissionUtils.openAppSettings(view);
    }

    @Override
    public final void onProgress(int previewWidth, int previewHeight) {
        BiometricManager biometricManager = this.biometricManager;
        previewView.getPreviewWidth();
        previewView.getPreviewHeight();
        Objects.requireNonNull(biometricManager);
        // Reconfigures only when the given size matches the preview in neither orientation:
        // preview 1080x1920 with 1920x1080 passes both checks and goes to the else branch, while
        // 1280x720 matches neither dimension and resizes.
        if (previewView.getPreviewWidth() != previewWidth && previewView.getPreviewWidth() != previewHeight ||
                previewView.getPreviewHeight() != previewHeight && previewView.getPreviewHeight() != previewWidth) {
            configurePreviewSize(previewWidth, previewHeight);
        } else {
            Context context = this.getContext();
            if (context != null) {
                CameraPreviewController controller = this.controller;
                // Same start sequence as openCamera, but ending in configure, since the preview
                // already has a matching size.
                controller.closed = false;
                ((ThreadScheduler) controller.host).start();
                controller.releaseCallback.start();
                controller.configure(context, 1);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The flow and its presenter are built only once, so a second attach to the same instance
        // keeps the existing presenter and controller.
        if (this.presenter == null) {
            // The flow's analysis object is reused as the presenter, so flow and presenter share
            // one session.
            FaceVerificationFlow faceVerificationFlow = FaceVerificationScreen.createFlow(context);
            this.flow = faceVerificationFlow;
            this.presenter = faceVerificationFlow.analysis;
            this.controller = new CameraPreviewController(this, faceVerificationFlow, faceVerificationFlow,
                    new MainHandlerHolder("face_capture"), new ThreadScheduler("face_image"), new BiometricManager(3));
        }
        flow.view = this;
        presenter.view = this;

        // The host activity has to implement FlowCallback2 and also be castable to
        // AlphaControl. Otherwise the presenter finishes with an error and logs OnAttachError.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Only FlowCallback2 is checked, so a host that lacks AlphaControl throws
            // ClassCastException here.
            if (activity instanceof FlowCallback2) {
                FaceVerifyPresenter presenter = this.presenter;
                FlowCallback2 flowCallback = (FlowCallback2) activity;
                AlphaControl alphaControl = (AlphaControl) activity;
                presenter.view = this;
                presenter.callback = flowCallback;
                presenter.alphaControl = alphaControl;
                flow.callback = flowCallback;
            } else {
                FaceVerifyPresenter presenter = this.presenter;
                presenter.showError(FaceFatalErrorType.ERROR);
                AnalyticsTracker tracker = (AnalyticsTracker) presenter.analytics;
                tracker.reportFailure("OnAttachError", "");
            }

        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses go to presenter.reportCancel; the callback is enabled from creation until
        // onDestroy removes it.
        this.backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                presenter.reportCancel();
            }
        };
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressedCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_face_verification, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the views are wired; the result decides at the end between the permission
        // dialog and starting the flow.
        boolean permissionDenied = PermissionUtils.isCameraDenied(this.requireContext());
        FaceVerifyPresenter presenter = this.presenter;
        // Views are stored through presenter.view, which onAttach set to this fragment, so the
        // fields below land on this instance.
        FaceVerificationFragment fragment = (FaceVerificationFragment) presenter.view;
        View fragmentView = fragment.getView();
        if (fragmentView != null) {
            FullWidthTextureView previewView = fragmentView.findViewById(R.id.liquid_preview_view);
            fragment.previewView = previewView;
            previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(fragment));
            FaceHeaderView faceHeaderView = fragmentView.findViewById(R.id.liquid_header_view);
            fragment.faceHeaderView = faceHeaderView;
            faceHeaderView.setBackButtonListener(new ButtonClickListener(fragment));
            fragment.faceHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(fragment));
            FaceFrameView faceFrameView = fragmentView.findViewById(R.id.liquid_face_frame_view);
            fragment.faceFrameView = faceFrameView;
            faceFrameView.getViewTreeObserver().addOnGlobalLayoutListener(new OvalCropLayoutListener(fragment));
            OvalCroppedOverlayView ovalOverlayView = fragmentView.findViewById(R.id.liquid_overlay_view);
            fragment.ovalOverlayView = ovalOverlayView;
            TextView faceFrameToastView = fragmentView.findViewById(R.id.face_frame_toast_text_view);
            fragment.faceFrameToastView = faceFrameToastView;
            FlashView flashView = fragmentView.findViewById(R.id.liquid_flash_view);
            fragment.flashView = flashView;
            View containerView = fragmentView.findViewById(R.id.liquid_container);
            fragment.containerView = containerView;
            containerView.getViewTreeObserver().addOnGlobalLayoutListener(new BoundsLayoutListener(fragment));
            TextView faceFrameNoticeView = fragmentView.findViewById(R.id.liquid_face_frame_notice_text_view);
            fragment.faceFrameNoticeView = faceFrameNoticeView;
            TextView annotateTextView = fragmentView.findViewById(R.id.liquid_annotate_text_view);
            fragment.annotateTextView = annotateTextView;
            // The toast view doubles as the fade target, so fadeView and faceFrameToastView hold
            // the same TextView.
            fragment.fadeView = faceFrameToastView;
            // The guide text is the header view's first subtitle line, not a view looked up in
            // this layout.
            fragment.guideText = faceHeaderView.subTitleFirstTextView;
            fragment.animationView = fragmentView.findViewById(R.id.face_frame_illust_image_view);
            fragment.iconView = fragmentView.findViewById(R.id.face_frame_frame_image_view);
            // noticeText and faceFrameNoticeView hold the same TextView.
            fragment.noticeText = faceFrameNoticeView;
        }
        TimeoutChecker sessionTimer = presenter.timeoutChecker;
        // The screen timer starts at the elapsed realtime, which does not jump when the wall clock
        // changes.
        sessionTimer.start();
        // Denied: the explanation dialog is shown and the flow does not start yet. Granted:
        // leftover dialogs are dismissed and the flow starts.
        if (permissionDenied) {
            FaceVerificationFragment presenterView = (FaceVerificationFragment) presenter.view;
            Objects.requireNonNull(presenterView);
            presenterView.showCameraPermissionDialog();
        } else {
            FaceVerificationFragment presenterView = (FaceVerificationFragment) presenter.view;
            Objects.requireNonNull(presenterView);
            presenterView.dismissDialogs();
            flow.start();
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters the back callback so the activity's dispatcher, which outlives the fragment,
        // stops calling reportCancel.
        this.backPressedCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        FaceVerifyPresenter presenter = this.presenter;
        // A saved value means onResume forced full opacity; it is restored and cleared so
        // onConfirm or a later pause does not restore it a second time.
        Float pendingBrightness = presenter.pendingOpacity;
        if (pendingBrightness != null) {
            AlphaControl alphaControl = presenter.alphaControl;
            alphaControl.setOpacity(pendingBrightness);
            presenter.pendingOpacity = null;
        }

        FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
        BiometricManager biometricManager = view.biometricManager;
        Objects.requireNonNull(biometricManager);
        // Puts back the handler saved in onResume so FaceCrashHandler stops catching crashes once
        // the screen leaves the foreground.
        Thread.UncaughtExceptionHandler handler = view.defaultExceptionHandler;
        if (handler != null) {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }

        // Clears the handler that onResume registered under the same key 2.
        ProcessorRegistry.clearUncaughtExceptionHandler(2);
        // The camera is closed on every pause, and onResume opens it again.
        this.controller.close();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // False after a denial with never ask again, and also when the permission is granted, but
        // the granted case is tested first below.
        boolean deniedWithNeverAskAgain = !this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
        FaceVerifyPresenter presenter = this.presenter;
        if (requestCode == 200) {
            Objects.requireNonNull(presenter.faceTracker);
            // An empty grantResults, as when the request is cancelled, counts as not granted.
            boolean grantedResult = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (grantedResult) {
                FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view);
                view.dismissDialogs();
                // Before the flow starts, KPI event 6 is logged: its params are copied into a map
                // and turned into JSON, and if building fails the formatted error becomes the
                // payload instead.
                ChipLogMarker logMarker = flow.logger;
                KpiParam param = FaceKpi.param(6, null);
                String eventId = FaceKpi.eventIdOf(6);
                ArrayList<KpiParam> params = FlowHelpers.listOf(param);
                EventLogger eventLogger = (EventLogger) logMarker;
                SessionMarker2 kpiService = eventLogger.kpiService;
                Objects.requireNonNull(kpiService);
                String eventJson;
                try {
                    String idKey = "eventId";
                    HashMap payload = new HashMap<>();
                    for (KpiParam pair : params) {
                        payload.put(pair.key, pair.value);
                    }
                    eventJson = kpiService.buildEventJson(idKey, eventId, payload);
                } catch (FlowException exp) {
                    StringBuilder prefix = new StringBuilder("eventId:").append(eventId).append(", error: ");
                    eventJson = ErrorFormatter.format(exp, prefix);
                }
                String deviceId = "";
                KpiEvent.Builder event = new KpiEvent.Builder(deviceId, 2, EventLogger.nowUtcIso(), eventLogger.currentUserId());
                event.payload = eventJson;
                event.category = "kpi";
                EventSender.send(eventLogger, new KpiEvent(event), eventLogger.scheduler);
                flow.start();
            } else if (deniedWithNeverAskAgain) {
                ((VerifyState) presenter.components.controller.state).verifiedOnce = true;
                FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view);
                view.showPermissionSettingDialog();
            } else {
                // A plain denial, where the system may still ask again, ends the capture as
                // refused now.
                flow.finish(FaceErrorCode.CAMERA_PERMISSION_REFUSED_NOW);
            }
        } else {
            Objects.requireNonNull(presenter);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean permissionDenied = PermissionUtils.isCameraDenied(this.requireContext());
        FaceVerifyPresenter presenter = this.presenter;
        VerifyState verifyState = (VerifyState) presenter.components.controller.state;
        // verifiedOnce is set only after a never-ask-again denial; on return the permission is
        // read again.
        if (verifyState.verifiedOnce) {
            if (permissionDenied) {
                FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view);
                view.showPermissionSettingDialog();
            } else {
                // Granted in settings: the flag is cleared so later resumes skip this block,
                // DialogController mode 0 runs, the dialogs are dismissed and the flow starts.
                verifyState.verifiedOnce = false;
                FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(view, new DialogController(view, 0));
                FaceVerificationFragment presenterView = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(presenterView);
                presenterView.dismissDialogs();
                flow.start();
            }
        }

        FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
        BiometricManager biometricManager = view.biometricManager;
        Objects.requireNonNull(biometricManager);
        // Taken afresh on each resume, before replacing it, so onPause restores whatever handler
        // was installed at that moment.
        view.defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        FaceCrashHandler crashHandler = new FaceCrashHandler(view);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // The same crash handler is also registered under key 2, which onPause clears.
        ProcessorRegistry.setUncaughtExceptionHandler(2, crashHandler);
        if (!permissionDenied) {
            // Brightness is saved and then forced to full opacity, but only when the camera can
            // run. onPause, onConfirm and the presenter's cancel restore the saved value.
            presenter.pendingOpacity = presenter.alphaControl.getOpacity();
            presenter.alphaControl.setOpacity(1.0f);
        }

        if (permissionDenied) {
            return;
        }
        // The listener is set on every resume; with no surface yet, onSurfaceTextureAvailable
        // sizes the preview and configures the camera.
        previewView.setSurfaceTextureListener(new PreviewListener());
        if (previewView.isAvailable()) {
            Runnable openCameraTask = new Runnable() {
                @Override
                public final void run() {
                    FaceVerificationFragment fragment = FaceVerificationFragment.this;
                    Context context = fragment.getContext();
                    // Checked inside the task because the fragment may detach during the 500 ms
                    // delay.
                    if (context != null) {
                        fragment.openCamera();
                    }
                }
            };
            // The camera opens 500 ms later when the surface already exists. Otherwise the
            // PreviewListener handles it once the surface becomes available.
            FragmentUtils.postDelayed2(this, openCameraTask, 500);
        }
    }

    public final void configurePreviewSize(int previewWidth, int previewHeight) {
        FragmentActivity activity = this.getActivity();
        // Does nothing before the preview view has been found or once the fragment is detached.
        if (previewView != null && activity != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            // The display rotation drives the preview transform, while the configuration
            // orientation is passed on to setPreviewSize.
            int rotation = display.getRotation();

            int deviceOrientation = this.getResources().getConfiguration().orientation;
            previewView.applyPreviewTransform(previewWidth, previewHeight, rotation);
            try {
                // A NegativeSizeException shows the generic fatal error and reports
                // ConfigurePreviewSizeError instead of leaving the exception to the caller.
                previewView.setPreviewSize(previewWidth, previewHeight, deviceOrientation);
            } catch (NegativeSizeException e) {
                FaceVerifyPresenter presenter = this.presenter;
                presenter.showError(FaceFatalErrorType.ERROR);
                AnalyticsTracker logger = (AnalyticsTracker) presenter.analytics;
                logger.reportException("ConfigurePreviewSizeError", e);
            }
        }

    }

    @Override
    public final void waitForResult() throws ChipException {
        // Starts the preview on the texture view's surface; a ChipException from startPreview
        // propagates to the caller.
        this.controller.startPreview(this.previewView.getSurfaceTexture());
    }

    /**
     * The fatal dialog was confirmed: the brightness is put back, the session is reset and the
     * screen ends with the error's result.
     */
    @Override
    public final void onConfirm() {
        FaceVerifyPresenter presenter = this.presenter;
        Float pendingBrightness = presenter.pendingOpacity;
        if (pendingBrightness != null) {
            presenter.alphaControl.setOpacity(pendingBrightness);
            presenter.pendingOpacity = null;
        }

        SessionResetter sessionResetter = presenter.components.resetter;
        StepController resetController = sessionResetter.controller;
        Objects.requireNonNull(resetController);
        // The reset replaces the step state, captured images and score slot and zeroes the
        // detector counters and flags, so a later run starts from fresh state.
        resetController.state = new VerifyState();
        sessionResetter.actions.images = new CapturedImages();
        sessionResetter.scoreHolder.value = new Slot(16, null);
        TfFaceDetector detector = (TfFaceDetector) sessionResetter.faceTracker.detector;
        detector.missCount = 0;
        detector.ready = false;
        detector.stableCount = 0;
        detector.firstReported = false;
        sessionResetter.timer.startedAt = -1L;
        // The flow is told only after every piece of session state has been reset.
        flow.onFatalConfirmed();
    }

    /** "Retry" in the restart dialog: the dialogs go and the session starts again. */
    @Override
    public final void onRetry() {
        FaceVerifyPresenter presenter = this.presenter;
        FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
        Objects.requireNonNull(view);
        // The dialogs are dismissed before the session starts again, so the start never runs with
        // the dialog still showing.
        view.dismissDialogs();
        // Clearing shownToast lets the first step's toast show again, since showToast skips a
        // toast equal to the last one shown.
        view.shownToast = null;
        flow.start();
    }

    /** The restart dialog was closed without retrying: the user leaves the screen. */
    @Override
    public final void onClose() {
        FaceVerifyPresenter presenter = this.presenter;
        presenter.reportCancel();
    }

    /** Starts the camera's threads and opens it; nothing happens once the fragment is detached. */
    public final void openCamera() {
        Context context = getContext();
        if (context != null) {
            // Order matters: closed is cleared and both controller threads are started before
            // openCamera is called on the controller.
            controller.closed = false;
            ((ThreadScheduler) controller.host).start();
            controller.releaseCallback.start();
            controller.openCamera(context, 1);
        }
    }

    public final void showCameraPermissionDialog() {
        // runWithFragmentManager hands the activity and its fragment manager to the launcher,
        // which shows the dialog through showIfAbsent.
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                new CameraPermissionDialogFragment().showIfAbsent(fragmentManager);
            }
        });
    }

    public final void showPermissionSettingDialog() {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                // The new dialog is kept in confirmDialog, replacing any earlier instance.
                confirmDialog = new ConfirmDialog();
                confirmDialog.showIfAbsent(fragmentManager);
            }
        });
    }

    public final void dismissDialogs() {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                // Each dialog is looked up by the tag of a fresh instance, so only a dialog
                // already added under that tag is dismissed.
                dismiss(fragmentManager, new CameraPermissionDialogFragment().getDialogTag());
                new DialogController(FaceVerificationFragment.this, 0).launch(activity, fragmentManager);
                dismiss(fragmentManager, new RestartDialogFragment().getDialogTag());
            }
        });
    }

    private static void dismiss(FragmentManager fragmentManager, String tag) {
        Fragment dialog = fragmentManager.findFragmentByTag(tag);
        // instanceof also rejects null, so a tag with no fragment does nothing;
        // dismissAllowingStateLoss also works after the activity state has been saved.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public final void showFatalDialog(final FaceFatalErrorType type, final String title, final String message) {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                FaceFatalDialogFragment dialog = new FaceFatalDialogFragment();
                // The error type goes in by enum name, and the title and message go under fixed
                // keys that FaceFatalDialogFragment has to read back.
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
                // Only the reason's enum name is passed to the dialog.
                arguments.putString("name", reason.name());
                dialog.setArguments(arguments);
                dialog.showIfAbsent(fragmentManager);
            }
        });
    }

    /** The progress dialog while the server verifies the images. */
    public final void showProgress() {
        FragmentUtils.runWithFragmentManager(this, new DialogController(this, 1));
    }

    public final void dismissProgress() {
        progressDialog.dismissIfAttached();
    }

    /**
     * Shows the toast of a capture step; once it has been on screen for 2 s it fades out and the
     * step goes on ({@link ViewFadeOutTask}).
     */
    public final void showToast(FlowState2 shown) {
        FaceVerificationToast toast = shown.toast;
        Activity activity = getActivity();
        // A toast equal to the one shown last is ignored, so a step that reports its state
        // repeatedly shows its toast once; nothing happens while detached.
        if (shownToast == toast || activity == null) {
            return;
        }
        shownToast = toast;
        faceFrameToastView.setText(toast.toastResId);
        faceFrameToastView.setVisibility(View.VISIBLE);
        faceFrameToastView.postDelayed(new ViewFadeOutTask(shown, activity), 2000L);
    }

    /** Opens the camera as the preview's surface appears and reopens it when it is resized. */
    public final class PreviewListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Sizes the preview to the new surface first, then configures the camera if the
            // fragment is still attached.
            configurePreviewSize(width, height);
            Context context = getContext();
            if (context != null) {
                controller.configure(context, 1);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            // A resize reopens the camera through openCamera, which restarts the controller's
            // threads first.
            openCamera();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning false tells the TextureView not to release the SurfaceTexture itself, so
            // its holder must release it.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }
}
