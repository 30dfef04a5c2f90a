/*
 * Runs the IC-card reading screen of a document check: a ChipVerificationFlow holds the step and
 * ProcessState, and render turns them into the matching card view and, while a card is awaited,
 * NFC foreground dispatch plus the reading dialog. A tag delivered through handleIntent goes to
 * onPinEntered, which builds a PinVerifyTask with the stored PIN and runs it on a new thread. The
 * task's listener callbacks (onSuccess, onError) run off the main thread and post the outcome to
 * onChipRead. Failures are recorded in the flow state and routed to an NFC error, restart or fatal
 * dialog, whose buttons clear the error, restart the flow or end it through the host's
 * ResultCallback. The reading flag and the flow state are shared by these paths, and the
 * process-wide uncaught handler is swapped in only between onResume and onPause.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import jp.co.jaldevik.my.R;

import app.chip.ApiErrors;
import app.chip.AuthBlob;
import app.chip.AuthResultKt;
import app.chip.BiometricManager;
import app.chip.CardErrorType;
import app.chip.CardRecord;
import app.chip.CertificateRequest;
import app.chip.ChipDataUpload;
import app.chip.ChipErrorType;
import app.chip.ChipFatalDialogFragment;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.ChipReadContext;
import app.chip.ChipReadErrors;
import app.chip.ChipReadPresenter;
import app.chip.ChipReadScreen;
import app.chip.ChipReadingDialogState;
import app.chip.ChipReaderSession;
import app.chip.ChipReadingStep3;
import app.chip.ChipRestartDialogFragment;
import app.chip.ChipResult;
import app.chip.ChipScreenStep;
import app.chip.CipherImpl;
import app.chip.CryptoHelper;
import app.chip.DeviceInfoProvider;
import app.chip.DocumentInfo;
import app.chip.DocumentType2;
import app.chip.ErrorCode2;
import app.chip.ErrorKind;
import app.chip.EventLogger;
import app.chip.FragmentLauncher;
import app.chip.FragmentUtils;
import app.chip.IntentCallback;
import app.chip.JsonRequestBuilder;
import app.chip.NextInfo;
import app.chip.PinSession;
import app.chip.PinType;
import app.chip.PinVerifyTask;
import app.chip.ProcessState;
import app.chip.ProgressDialogFragment;
import app.chip.QuitDialogFragment;
import app.chip.QuitDialogType;
import app.chip.RequestBuilder;
import app.chip.ResponseCodeException;
import app.chip.ResponseMapper;
import app.chip.ResultCallback;
import app.chip.ResultCode2;
import app.chip.ApiInfoHolder;
import app.chip.Screen;
import app.chip.StepListener;
import app.chip.StepMachine;
import app.chip.TiffJp2ImageConverter;
import app.chip.VerificationApiClient;
import app.nfc.NfcForegroundDispatcher;
import asia.liquidinc.ekyc.applicant.document.chip.he.flow.ChipVerificationFlow;

/**
 * IC chip verification fragment.
 */
public class ChipVerificationFragment
        extends Fragment
        implements StepListener,
        IntentCallback,
        ChipReadScreen.DriversLicenseListener,
        ChipReadScreen.MyNumberCardListener,
        ChipReadScreen.ResidenceCardListener,
        ChipReadingDialogFragment.ReadingCancelListener,
        ChipNfcErrorDialogFragment.DismissListener,
        QuitDialogFragment.ConfirmDialogListener,
        ChipRestartDialogFragment.ChipRestartListener,
        ChipFatalDialogFragment.ChipFatalDialogListener {
    /**
     * Created once in onAttach and reused if the same instance attaches again; its ProcessState is
     * read and changed by every handler here, and it carries the host's resultCallback.
     */
    public ChipVerificationFlow flowController;
    /**
     * Registered in onActivityCreated and removed in onDestroy; it is created enabled, so every
     * system back press reaches onBack.
     */
    public OnBackPressedCallback backCallback;
    /** Sends the tags held to the phone to this screen while the card is awaited. */
    public final NfcForegroundDispatcher nfcDispatcher = new NfcForegroundDispatcher();
    /** Failed PIN attempts of this screen's card. */
    public final PinSession pinSession = new PinSession();
    /** The application, for the messages of a failed upload. */
    public Context appContext;
    /** A card read is running; further tags wait for it. */
    public boolean reading;
    /**
     * The header and the three card views are null until bindViews runs from onViewCreated; the
     * step renderers use them unchecked.
     */
    public ChipHeaderView headerView;
    public ChipDriverLicenseView driverLicenseView;
    public ChipMyNumberCardView myNumberCardView;
    public ChipResidenceCardView residenceCardView;
    /**
     * Null while no reading dialog is tracked; showReadingDialog creates it and
     * dismissReadingDialog sets it back to null.
     */
    public ChipReadingDialogFragment readingDialog;
    /**
     * Built in bindViews, so showProgress and hideProgress need bindViews to have run first.
     */
    public ProgressDialogFragment progressDialog;
    /**
     * Captured when the fragment is constructed, before installUncaughtHandler replaces the
     * default, so it is the handler that restoreUncaughtHandler and the installed handler put
     * back.
     */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The card was read (on the read's thread): its mapped data goes to the eKYC server. */
    @Override
    public void onSuccess(Object read) {
        // A null error with status -1 is the success outcome; onChipRead decides on the error
        // alone and ignores the status when the error is null.
        ErrorCode2 error = null;
        int status = -1;
        try {
            // The client is started with the shared API result and this device's JSON before any
            // upload call uses it.
            VerificationApiClient api = new VerificationApiClient(new RequestBuilder());
            api.start(ApiInfoHolder.shared().result, new DeviceInfoProvider().toJson());
            ChipDataUpload upload = new ChipDataUpload(api, new CryptoHelper(), new JsonRequestBuilder());
            // The read object's runtime type picks the upload: CardRecord is the driver's license,
            // AuthBlob the My Number card, and anything else is cast to CertificateRequest; a
            // ClassCastException from that cast lands in the generic catch below.
            DocumentInfo info = read instanceof CardRecord ? upload.uploadDriversLicense((CardRecord) read)
                    : read instanceof AuthBlob ? upload.uploadMyNumberCard((AuthBlob) read)
                    : upload.uploadResidenceCard((CertificateRequest) read);
            // A server-reported error is mapped from its response code first; only when that
            // yields no chip error does the HTTP status decide, through ApiErrors.forStatus.
            if (info.error != null) {
                ErrorCode2 chipError = ChipReadErrors.responseCodeToError(info.error);
                error = chipError != null ? chipError : ChipReadErrors.exceptionToErrorType(ApiErrors.forStatus(info.statusCode));
                // The status is kept so the failure dialogs and the flow state can carry it.
                status = info.statusCode;
            }
        } catch (ResponseCodeException e) {
            // appContext was set in onPinEntered before the read thread started, so it is
            // available here on the reader thread; the exception's code becomes the status.
            error = ChipReadErrors.exceptionToErrorType(ApiErrors.map(e, appContext));
            status = e.code;
        } catch (Exception e) {
            // Any other failure, including the cast above, is mapped directly and keeps status -1.
            error = ChipReadErrors.exceptionToErrorType(e);
        }
        // Effectively final copies are needed for the lambda; posting to the main looper moves the
        // dialog and view work off the reader thread.
        ErrorCode2 outcome = error;
        int outcomeStatus = status;
        new Handler(Looper.getMainLooper()).post(() -> onChipRead(outcome, outcomeStatus));
    }

    /** The card could not be read, or its data not mapped (on the read's thread). */
    @Override
    public void onError(ChipResult result) {
        // The result's first field is mapped to an error code and the second is passed through
        // unchanged as the status.
        new Handler(Looper.getMainLooper()).post(() -> onChipRead(ChipReadErrors.toErrorCode(result.arg0), result.arg1));
    }

    /**
     * The read's outcome, for each card kind. Success ends the chip step through the host; a
     * failure goes to onReadFailure.
     */
    public final void onChipRead(ErrorCode2 error, int status) {
        // Cleared before anything else so handleIntent accepts the next tag after a failure as
        // well as after success.
        reading = false;
        // The reading dialog is dismissed on every outcome; a failure then shows its own dialog
        // from onReadFailure.
        dismissReadingDialog();
        if (error != null) {
            onReadFailure(error, status);
            return;
        }
        // On success the state is marked completed and handed to the host through
        // resultCallback.onTimeout.
        ProcessState state = flowController.state();
        state.completed = true;
        flowController.resultCallback.onTimeout(state);
    }

    @Override
    public final void onStep(ResultCode2 result) {
        // Whatever the result, the session is reset (StepMachine kind 4).
        new StepMachine(flowController.presenter, 4).process();
    }

    /** The reading dialog's cancel: the flow ends. */
    @Override
    public final void onCancel() {
        // Relies on resultCallback having been set in onAttach; the host receives CANCEL and
        // decides what follows.
        flowController.resultCallback.onSuccess(ResultCode2.CANCEL);
    }

    /** The fatal dialog was confirmed: the flow ends, as on the reading dialog's cancel. */
    @Override
    public final void onAction() {
        onCancel();
    }

    /**
     * Checks the device's NFC and starts the flow (again, on a restart); the flow records the first
     * failing check as its error, which render shows.
     */
    public final void checkNfcAvailability(boolean restart) {
        // getDefaultAdapter gives null on a device without NFC, in which case nfcEnabled is false
        // whatever the feature flag says.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(requireContext());
        // The hardware feature and the enabled state are passed separately, so the flow can tell a
        // missing NFC chip from one that is turned off.
        boolean hasNfc = requireContext().getPackageManager().hasSystemFeature("android.hardware.nfc");
        boolean nfcEnabled = adapter != null && adapter.isEnabled();
        // requireArguments throws when no arguments were set; getInt returns 0 for a missing key.
        Bundle arguments = requireArguments();
        int liquidDocumentType = arguments.getInt("liquid_document_type");
        int verificationMethod = arguments.getInt("verification_method");
        ChipVerificationFlow controller = flowController;
        if (restart) {
            // Both branches pass the same four inputs; only the restart call is used after a
            // failure, so the flow can reset what a first start would not.
            controller.restart(liquidDocumentType, verificationMethod, hasNfc, nfcEnabled);
        } else {
            controller.start(liquidDocumentType, verificationMethod, hasNfc, nfcEnabled);
        }
        // Render follows immediately so either the first step or the failing check's dialog is
        // shown.
        render();
    }

    public final void hideProgress() {
        // The dismissal is posted with zero delay through FragmentUtils, so it runs after the
        // current work rather than inside it.
        FragmentUtils.postDelayed2(this, new Runnable() {
            @Override
            public final void run() {
                ChipVerificationFragment.this.progressDialog.dismissIfAttached();
            }
        }, 0);
    }

    /**
     * The card held to the phone is read with the PIN entered, by the reader of the document; the
     * outcome comes to onChipRead.
     */
    public final void onPinEntered(Intent intent, String pin) {
        // The application context is stored before the read thread starts, because the upload in
        // onSuccess runs there and cannot call requireContext.
        appContext = requireContext().getApplicationContext();
        // Ordinal 0 is the driver's license and 1 the My Number card; every other kind takes the
        // residence card branch.
        int ordinal = flowController.state().documentKind.ordinal();
        // The input is the card's PIN (My Number card) or number (residence card); the license's two PINs are split.
        ChipReaderSession session = new ChipReaderSession(intent, pin);
        ChipReadContext readContext = new ChipReadContext(BiometricManager.getBiometricManager(), session, pinSession,
                new ResponseMapper(new CipherImpl(new TiffJp2ImageConverter(appContext))));
        PinVerifyTask read;
        // The cast picks which listener interface the task reports through; this fragment
        // implements all three, so its onSuccess and onError receive the outcome either way.
        if (ordinal != 0) {
            if (ordinal != 1) {
                read = new PinVerifyTask(readContext, (ChipReadScreen.ResidenceCardListener) this);
            } else {
                read = new PinVerifyTask(readContext, (ChipReadScreen.MyNumberCardListener) this);
            }
        } else {
            // 運転免許証の暗証番号は 4 桁 + 4 桁
            if (pin.length() != 8) {
                // An input that is not exactly 8 characters, such as "1234", fails as UNEXPECTED
                // with status -1 before any card access, and onChipRead shows that failure.
                onChipRead(ErrorCode2.UNEXPECTED, -1);
                return;
            }
            // For example, "12345678" sends "1234" as PIN1 and then "5678" as PIN2.
            session.pins.put(PinType.DRIVERLICENSE_PIN1, pin.substring(0, 4));
            session.pins.put(PinType.DRIVERLICENSE_PIN2, pin.substring(4, 8));
            read = new PinVerifyTask(readContext, (ChipReadScreen.DriversLicenseListener) this);
        }
        // The flag is set before the thread starts, so a second tag arriving during the read is
        // dropped by handleIntent.
        reading = true;
        // The dialog switches to its waiting state while the task runs.
        showReadingDialog(ChipReadingDialogState.READ_WAITING);
        // The read blocks on card I/O, so it runs on its own thread; its callbacks post back to
        // the main looper.
        new Thread(read::run).start();
    }

    public final void bindViews() {
        // Without a view there is nothing to bind and every view field stays null.
        View view = getView();
        if (view == null) {
            return;
        }
        headerView = view.findViewById(R.id.liquid_header_view);
        // The header's back button takes the same path as the system back press.
        headerView.setBackButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChipVerificationFragment.this.onBack();
            }
        });
        driverLicenseView = view.findViewById(R.id.liquid_chip_driver_license_view);
        // Each card view's next button passes that view's own NextInfo, so only the visible
        // document's input moves the flow.
        driverLicenseView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                fragment.onNext(fragment.driverLicenseView.getNextInfo());
            }
        });
        // The input listener adapters receive this fragment and forward the driver's license PIN
        // input events to it.
        driverLicenseView.setOnDriverLicenseInputListener(new DriverLicenseCallbackAdapter(this));
        myNumberCardView = view.findViewById(R.id.liquid_chip_my_number_card_view);
        myNumberCardView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                fragment.onNext(fragment.myNumberCardView.getNextInfo());
            }
        });
        myNumberCardView.setOnMyNumberInputListener(new MyNumberCardCallbackAdapter(this));
        residenceCardView = view.findViewById(R.id.liquid_chip_residence_card_view);
        residenceCardView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                fragment.onNext(fragment.residenceCardView.getNextInfo());
            }
        });
        residenceCardView.setOnResidenceInputListener(new ResidenceCardCallbackAdapter(this));
        // A single progress dialog instance is created per view binding and reused by
        // showProgress.
        progressDialog = new ProgressDialogFragment();
    }

    /** The applicant pressed "next": the input (on the input screen) is kept, and the step moves on. */
    public final void onNext(NextInfo info) {
        // A null NextInfo advances the flow with a null text; otherwise its infoText is handed to
        // the flow.
        flowController.next(info == null ? null : info.infoText);
        render();
    }

    /** The NFC error dialog's OK: the error is cleared and the card is awaited again. */
    @Override
    public final void onErrorDialogConfirmed() {
        // Clearing the error lets render show the current step again, which while waiting
        // re-enables NFC dispatch and the reading dialog.
        ProcessState state = flowController.state();
        state.error = null;
        render();
    }

    public final void dismissReadingDialog() {
        Runnable dismissTask = new Runnable() {
            @Override
            public final void run() {
                // The field is cleared even when the dialog was never added, so the next
                // showReadingDialog builds a fresh dialog instead of reusing a detached one.
                ChipReadingDialogFragment dialog = ChipVerificationFragment.this.readingDialog;
                if (dialog != null && dialog.isAdded()) {
                    dialog.dismissAllowingStateLoss();
                }
                ChipVerificationFragment.this.readingDialog = null;
            }
        };
        // Without an activity the task never runs and readingDialog keeps its value.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(dismissTask);
        }
    }

    public final void installUncaughtHandler() {
        Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable throwable) {
                ChipVerificationFlow controller = ChipVerificationFragment.this.flowController;
                ((EventLogger) controller.presenter.logMarker).logException("UncaughtException", throwable);
                // The failure is recorded as UNEXPECTED with status -1, which render then turns
                // into a dialog or the end of the flow.
                controller.phases.fail(ErrorCode2.UNEXPECTED, -1);
                ChipVerificationFragment.this.render();
                // After its first use the handler puts the saved default back, so it handles one
                // uncaught exception at most.
                Thread.setDefaultUncaughtExceptionHandler(ChipVerificationFragment.this.defaultExceptionHandler);
            }
        };
        // This replaces the process-wide default handler. onPause undoes it through
        // restoreUncaughtHandler.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    @Override
    public final void onFinish() {
        // 何もしない
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                ChipVerificationFragment.this.onBack();
            }
        };
        // The callback is tied to the activity's dispatcher, so only onDestroy's remove stops it.
        requireActivity().getOnBackPressedDispatcher().addCallback(backCallback);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The controller is built only when absent, so a reattached instance keeps its flow state
        // and only its result callback is set again.
        if (flowController == null) {
            // The presenter's logger comes from the application context, not the attaching
            // activity.
            flowController = new ChipVerificationFlow(new ChipReadPresenter(AuthResultKt.eventLogger(context.getApplicationContext())));
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The controller's callback is only set when the activity implements ResultCallback.
            // Otherwise it stays null, and handleIntent guards against that.
            if (activity instanceof ResultCallback) {
                ChipVerificationFlow controller = flowController;
                ResultCallback resultCallback = (ResultCallback) activity;
                controller.resultCallback = resultCallback;
            } else {
                ((EventLogger) flowController.presenter.logMarker).logError("OnAttachError", "");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_chip_verification, container, false);
    }

    @Override
    public final void onDestroy() {
        // Removing the callback keeps later back presses from reaching this destroyed fragment.
        backCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume, so the replacement handler is active only while this screen is
        // resumed.
        restoreUncaughtHandler();
    }

    @Override
    public final void onResume() {
        super.onResume();
        installUncaughtHandler();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the flow starts, because the render that checkNfcAvailability
        // calls writes to them.
        bindViews();
        checkNfcAvailability(false);
    }

    public final void showProgress() {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public final void launch(Activity activity, FragmentManager fragmentManager) {
                ProgressDialogFragment dialog = ChipVerificationFragment.this.progressDialog;
                // The isAdded check keeps the shared instance from being shown twice.
                if (!dialog.isAdded()) {
                    dialog.show(fragmentManager, "common.ui.ProgressDialogFragment");
                }
            }
        });
    }

    public final void showFatalDialog(ErrorKind fatalType) {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public final void launch(Activity activity, FragmentManager fragmentManager) {
                // A new fatal dialog is built for each call, with the error kind chosen by
                // onReadFailure.
                ChipFatalDialogFragment.newInstance(fatalType).showDialog(fragmentManager);
            }
        });
    }

    /** Quitting confirmed (the OK button). */
    @Override
    public final void onDialogAction(QuitDialogType quitDialogType) {
        ProcessState state = flowController.state();
        // quitConfirmed is set before onBack so that the back handling sees the confirmation.
        state.quitConfirmed = true;
        onBack();
    }

    /** Quitting not confirmed: the screen stays. */
    @Override
    public final void onConfirm() {
    }

    public final void showReadingDialog(ChipReadingDialogState state) {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public final void launch(Activity activity, FragmentManager fragmentManager) {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                ChipReadingDialogFragment dialog = fragment.readingDialog;
                if (dialog == null) {
                    Bundle bundle = new Bundle();
                    // The dialog receives its starting state by enum name under the "viewModel"
                    // key.
                    bundle.putString("viewModel", state.name());
                    ChipReadingDialogFragment newDialog = new ChipReadingDialogFragment();
                    newDialog.setArguments(bundle);
                    fragment.readingDialog = newDialog;
                    DialogFragment shownDialog = ChipVerificationFragment.this.readingDialog;
                    // When a dialog with this tag is already in the fragment manager, the new
                    // instance is tracked in readingDialog but not shown.
                    if (fragmentManager.findFragmentByTag("document.chip.he.ui.ChipReadingDialogFragment") == null) {
                        shownDialog.show(fragmentManager, "document.chip.he.ui.ChipReadingDialogFragment");
                    }
                } else {
                    // An existing dialog is switched to the new state instead of being replaced,
                    // as render does with READ_START while waiting.
                    dialog.showState(state);
                }
            }
        });
    }

    @Override
    public final void onChipRestartAction(ChipErrorType reason) {
        ChipVerificationFlow controller = flowController;
        ProcessState state = controller.state();
        // The restart dialog is only shown after an error is recorded, by render for DISABLE_NFC
        // or by onReadFailure, so state.error is expected to be set here.
        ErrorCode2 errorType = state.error.code;
        // 一部のエラーは再試行せず、エラー表示を解除するだけにする
        boolean canRetry;
        if (errorType != null) {
            int ordinal = errorType.ordinal();
            // Codes with ordinals 6, 15 and 10 to 13 only clear the error; every other code, and a
            // null code, retries. For example ordinal 11 sets canRetry to false and goes to the
            // clearing branch.
            if (ordinal != 6 && ordinal != 15) {
                switch (ordinal) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        canRetry = false;
                        break;
                    default:
                        canRetry = true;
                        break;
                }
            } else {
                canRetry = false;
            }
        } else {
            canRetry = true;
        }
        // A retry starts the flow again from the beginning, with the NFC checked again.
        if (canRetry) {
            // Passing true makes the flow restart instead of start, with NFC availability read
            // afresh.
            checkNfcAvailability(true);
        } else {
            // This is the same clearing sequence as onErrorDialogConfirmed.
            state.error = null;
            render();
        }
    }

    public final void showResidenceCardStep(ChipScreenStep step) {
        Runnable updateTask = new Runnable() {
            @Override
            public final void run() {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                // The title comes from the step's inner step, unlike the other cards, where it
                // comes from chipScreen.
                fragment.headerView.titleTextView.setText(step.step.titleRes);
                ChipVerificationFragment.this.residenceCardView.setVisibility(View.VISIBLE);
                ChipResidenceCardView cardView = ChipVerificationFragment.this.residenceCardView;
                // Next is enabled by default; only the input step may turn it off below.
                cardView.nextButton.setEnabled(true);
                int ordinal = step.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Ordinal 5 shows the capture guideline; ordinals other than 0, 1, 2
                            // and 5 leave all four sub-views as they were and only update the
                            // title, button and scroll.
                            if (ordinal == 5) {
                                cardView.captureGuidelineView.setVisibility(View.VISIBLE);
                                cardView.explanationFirstView.setVisibility(View.GONE);
                                cardView.readingGuideline.setVisibility(View.GONE);
                                cardView.inputDataView.setVisibility(View.GONE);
                            }
                        } else {
                            cardView.readingGuideline.setVisibility(View.VISIBLE);
                            cardView.explanationFirstView.setVisibility(View.GONE);
                            cardView.inputDataView.setVisibility(View.GONE);
                            cardView.captureGuidelineView.setVisibility(View.GONE);
                        }
                    } else {
                        cardView.inputDataView.setVisibility(View.VISIBLE);
                        cardView.explanationFirstView.setVisibility(View.GONE);
                        cardView.readingGuideline.setVisibility(View.GONE);
                        cardView.captureGuidelineView.setVisibility(View.GONE);
                        ChipResidenceCardInputDataView inputDataView = cardView.inputDataView;
                        // On the input step, next is enabled only when the number field holds
                        // text, so an empty field keeps it disabled.
                        inputDataView.nextButtonStatusListener.setNextButtonEnabled(inputDataView.numberView.getText().length() > 0);
                    }
                } else {
                    cardView.explanationFirstView.setVisibility(View.VISIBLE);
                    cardView.readingGuideline.setVisibility(View.GONE);
                    cardView.inputDataView.setVisibility(View.GONE);
                    cardView.captureGuidelineView.setVisibility(View.GONE);
                }
                // The button label is taken from the step each time, whether or not the step
                // changed.
                cardView.nextButton.buttonTextView.setText(step.titleResId);
                // The scroll reset happens only when the step changes. Re-showing the same step
                // keeps the scroll position.
                if (cardView.residenceCardState != step) {
                    cardView.residenceCardState = step;
                    cardView.scrollView.scrollTo(0, 0);
                }
            }
        };
        // Without an activity the update is skipped and the views keep their last step.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(updateTask);
        }
    }

    public final void showNfcErrorDialog(CardErrorType errorType) {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public final void launch(Activity activity, FragmentManager fragmentManager) {
                // A new dialog is built each time; the card's error type travels as its enum name
                // under "name".
                ChipNfcErrorDialogFragment dialog = new ChipNfcErrorDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", errorType.name());
                dialog.setArguments(bundle);
                dialog.showDialog(fragmentManager);
            }
        });
    }

    public final void showRestartDialog(ChipErrorType reason) {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public final void launch(Activity activity, FragmentManager fragmentManager) {
                // The restart reason travels by enum name under "name" and returns to
                // onChipRestartAction through the dialog's listener.
                ChipRestartDialogFragment dialog = new ChipRestartDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", reason.name());
                dialog.setArguments(bundle);
                dialog.showDialog(fragmentManager);
            }
        });
    }

    @Override
    public final void handleIntent(Intent intent) {
        ChipVerificationFlow controller = flowController;
        // resultCallback is null when the activity does not implement ResultCallback, and then the
        // intent is ignored; so is a tag held while a read runs or outside the reading screens.
        String pin = controller.state().token;
        if (controller.resultCallback == null || reading || !controller.isWaitingForCard() || pin == null) {
            return;
        }
        // The read gets the tag's intent and the stored token, so no input is asked for at this
        // point.
        onPinEntered(intent, pin);
    }

    public final void showDriverLicenseStep(ChipReadingStep3 step) {
        Runnable updateTask = new Runnable() {
            @Override
            public final void run() {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                // The driver's license title comes from the step's chipScreen.
                fragment.headerView.titleTextView.setText(step.chipScreen.titleRes);
                ChipVerificationFragment.this.driverLicenseView.setVisibility(View.VISIBLE);
                ChipDriverLicenseView cardView = ChipVerificationFragment.this.driverLicenseView;
                cardView.nextButton.setEnabled(true);
                int ordinal = step.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // Ordinals other than 0, 1 and 2 leave the sub-views as they were and
                            // only update the title, button and scroll.
                            cardView.readGuidelineView.setVisibility(View.VISIBLE);
                            cardView.explanationFirstView.setVisibility(View.GONE);
                            cardView.inputPinView.setVisibility(View.GONE);
                        }
                    } else {
                        cardView.inputPinView.setVisibility(View.VISIBLE);
                        cardView.explanationFirstView.setVisibility(View.GONE);
                        cardView.readGuidelineView.setVisibility(View.GONE);
                        ChipDriverLicenseInputPinView pinInputView = cardView.inputPinView;
                        ChipDriverLicenseInputPinView.NextButtonStatusListener listener = pinInputView.nextButtonStatusListener;
                        // Next is enabled only when both PIN fields hold text; with either one
                        // empty it stays disabled.
                        boolean enabled = !(TextUtils.isEmpty(pinInputView.pin1View.getInputFieldText())
                                || TextUtils.isEmpty(pinInputView.pin2View.getInputFieldText()));
                        ((ChipDriverLicenseView) listener).nextButton.setEnabled(enabled);
                    }
                } else {
                    cardView.explanationFirstView.setVisibility(View.VISIBLE);
                    cardView.readGuidelineView.setVisibility(View.GONE);
                    cardView.inputPinView.setVisibility(View.GONE);
                }
                // The button label is set on every render, not only on a step change.
                cardView.nextButton.buttonTextView.setText(step.buttonTextId);
                // As with the other card views, the scroll reset only happens on a step change.
                if (cardView.readingStep != step) {
                    cardView.readingStep = step;
                    cardView.scrollView.scrollTo(0, 0);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(updateTask);
        }
    }

    /**
     * A lost or failed card connection shows the card's NFC error dialog, a read error its restart
     * dialog or the fatal dialog.
     */
    public final void onReadFailure(ErrorCode2 error, int status) {
        ChipVerificationFlow controller = flowController;
        // The failure is recorded before fromErrorInfo reads the state, so the restart reason is
        // derived from this error.
        controller.phases.fail(error, status);
        ChipErrorType restart = ChipErrorType.fromErrorInfo(controller.state());
        // Connection and card-read failures use the document's NFC error dialog whatever the
        // restart mapping gives.
        if (error == ErrorCode2.CHIP_FAILURE_CONNECTION_ERROR || error == ErrorCode2.CHIP_FAILURE_READ_CARD) {
            // The card's own dialog (driver's license, My Number card, residence card in that order).
            showNfcErrorDialog(CardErrorType.values()[controller.state().documentKind.ordinal()]);
        } else if (restart != null) {
            // A restart reason means the restart dialog, whose buttons retry, clear the error or
            // end the flow.
            showRestartDialog(restart);
        } else {
            // With no restart reason the fatal dialog is shown, and its confirmation ends the flow
            // through onCancel.
            showFatalDialog(ErrorKind.fromResult(controller.state()));
        }
    }

    public final void onReadingStarted() {
        // 何もしない
    }

    public final void showMyNumberCardStep(Screen step) {
        Runnable updateTask = new Runnable() {
            @Override
            public final void run() {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                fragment.headerView.titleTextView.setText(step.chipScreen.titleRes);
                ChipVerificationFragment.this.myNumberCardView.setVisibility(View.VISIBLE);
                ChipMyNumberCardView cardView = ChipVerificationFragment.this.myNumberCardView;
                cardView.nextButton.setEnabled(true);
                // Ordinals other than 0, 1 and 2 leave the sub-views as they were and only update
                // the title, button and scroll.
                int ordinal = step.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            cardView.readGuidelineView.setVisibility(View.VISIBLE);
                            cardView.explanationFirstView.setVisibility(View.GONE);
                            cardView.inputDataView.setVisibility(View.GONE);
                        }
                    } else {
                        cardView.inputDataView.setVisibility(View.VISIBLE);
                        cardView.explanationFirstView.setVisibility(View.GONE);
                        cardView.readGuidelineView.setVisibility(View.GONE);
                        // The input view refreshes its own display when the input step is shown
                        // again.
                        cardView.inputDataView.refreshDisplay();
                    }
                } else {
                    cardView.explanationFirstView.setVisibility(View.VISIBLE);
                    cardView.readGuidelineView.setVisibility(View.GONE);
                    cardView.inputDataView.setVisibility(View.GONE);
                }
                cardView.nextButton.buttonTextView.setText(step.buttonTextId);
                // The scroll reset happens only when the shown screen changes, as for the other
                // card views.
                if (cardView.screen != step) {
                    cardView.screen = step;
                    cardView.scrollView.scrollTo(0, 0);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(updateTask);
        }
    }

    /** The restart dialog's cancel: the flow ends. */
    @Override
    public final void onChipRestartConfirmed() {
        ChipVerificationFlow controller = flowController;
        // The error is cleared before the host is told, so the state it holds no longer carries
        // this failure.
        controller.state().error = null;
        controller.resultCallback.onSuccess(ResultCode2.CANCEL);
    }

    public final void restoreUncaughtHandler() {
        Thread.UncaughtExceptionHandler handler = defaultExceptionHandler;
        // A null saved handler is left in place, so the handler installed here stays active.
        if (handler != null) {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /**
     * Shows the flow's screen and, while the card is awaited, the reading dialog with NFC
     * dispatched to this screen; without a screen (a failed check) the error's dialog, or the flow
     * ends.
     */
    public final void render() {
        ChipVerificationFlow controller = flowController;
        ProcessState state = controller.state();
        // A null step name means the flow has no screen to show, as after a failed NFC check.
        String step = controller.stepName();
        if (step == null) {
            // NFC turned off gets the restart dialog so the flow can retry; any other error ends
            // the flow; no error and no step changes nothing.
            if (state.error != null && state.error.code == ErrorCode2.DISABLE_NFC) {
                showRestartDialog(ChipErrorType.DISABLE_NFC);
            } else if (state.error != null) {
                onCancel();
            }
            return;
        }
        if (state.documentKind == DocumentType2.DRIVER_LICENSE) {
            // The step name is turned back into the document's own step enum by valueOf, which
            // throws IllegalArgumentException for a name that enum lacks.
            showDriverLicenseStep(ChipReadingStep3.valueOf(step));
        } else if (state.documentKind == DocumentType2.MY_NUMBER_CARD) {
            showMyNumberCardStep(Screen.valueOf(step));
        } else {
            showResidenceCardStep(ChipScreenStep.valueOf(step));
        }
        // While the card is awaited, every render enables foreground dispatch so tags reach
        // handleIntent, and the reading dialog is shown or switched to READ_START.
        if (controller.isWaitingForCard()) {
            nfcDispatcher.enableForeground(requireActivity());
            showReadingDialog(ChipReadingDialogState.READ_START);
        }
    }

    /** Back (the header's or the system's) asks whether to quit; once that is confirmed, the flow ends. */
    public final void onBack() {
        // Once quitting is confirmed, back ends the flow at once without asking again.
        if (flowController.state().quitConfirmed) {
            onCancel();
            return;
        }
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public final void launch(Activity activity, FragmentManager fragmentManager) {
                QuitDialogFragment dialog = new QuitDialogFragment();
                Bundle bundle = new Bundle();
                // The quit dialog receives its type by enum name, and its OK returns through
                // onDialogAction with quitConfirmed set.
                bundle.putString("name", QuitDialogType.QUIT_VERIFY_CHIP.name());
                dialog.setArguments(bundle);
                dialog.showIfAbsent(fragmentManager);
            }
        });
    }
}
