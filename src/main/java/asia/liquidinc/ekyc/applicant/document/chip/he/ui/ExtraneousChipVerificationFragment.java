/*
 * Drives the chip verification screens for a document whose chip data arrive in the fragment
 * arguments. startFlow and render form a loop: render asks the flow for its step name and routes
 * it to one of three document views by document kind. With no step, render turns the recorded
 * error into a restart or fatal dialog. While a step exists, onSetProgress stores the data in the
 * process state and runs a task with the command processor; a listener then marks the state
 * complete and reports it to the host activity. Dialog callbacks clear the error and then retry,
 * restart or cancel, and onResume and onPause swap a crash handler in and out.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import asia.liquidinc.ekyc.applicant.document.chip.common.ui.ChipNextButtonView;
import asia.liquidinc.ekyc.applicant.document.chip.he.flow.ChipVerificationFlow;

import app.chip.AuthResultKt;
import app.chip.BiometricManager;
import app.chip.CardErrorType;
import app.chip.ChipErrorType;
import app.chip.ChipFatalDialogFragment;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.ChipReadErrors;
import app.chip.ChipReadPresenter;
import app.chip.ChipReadScreen;
import app.chip.ChipReadState2;
import app.chip.ChipReadingDialogState;
import app.chip.ChipReadingStep3;
import app.chip.ChipRestartDialogFragment;
import app.chip.ChipResult;
import app.chip.ChipScreen2;
import app.chip.ChipScreenStep;
import app.chip.DocumentType2;
import app.chip.ErrorCode2;
import app.chip.ErrorKind;
import app.chip.EventLogger;
import app.chip.ExceptionHandlingTask;
import app.chip.FragmentUtils;
import app.chip.ProcessState;
import app.chip.ProcessorRegistry;
import app.chip.QuitAction;
import app.chip.QuitDialogFragment;
import app.chip.QuitDialogType;
import app.chip.ResultCallback;
import app.chip.ResultCode2;
import app.chip.ScanStep;
import app.chip.Screen;
import app.chip.SerializableHolder;
import app.chip.StepMachine;
import app.chip.TiffJp2ImageConverter;
import app.chip.UnsupportedServiceStub;

import jp.co.jaldevik.my.R;

import java.util.Objects;

/**
 * Hosts the chip reading screens for three document kinds when the chip data was read earlier
 * ("extraneous_chip_data"): the {@link ChipVerificationFlow} is started without waiting for a card,
 * and the data is taken over by the command processor instead of a chip read. Callbacks come from
 * four dialog fragments. Every view update is posted to the UI thread and dropped once the fragment
 * is detached.
 */
public class ExtraneousChipVerificationFragment extends Fragment implements
        ChipNfcErrorDialogFragment.DismissListener, QuitDialogFragment.ConfirmDialogListener,
        ChipRestartDialogFragment.ChipRestartListener, ChipFatalDialogFragment.ChipFatalDialogListener {
    public static final int NONE = 0;

    public final BiometricManager logger = BiometricManager.getBiometricManager();

    /**
     * Created once in onAttach and kept across reattachment; the callbacks below dereference its
     * state() and phases, so they rely on onAttach having run.
     */
    public ChipVerificationFlow presenter;
    /**
     * The host activity, set in onAttach only when the activity implements ResultCallback; results
     * and errors for the whole flow go out through it.
     */
    public ResultCallback navigator;
    /**
     * Wraps a TiffJp2ImageConverter built from the application context; onSelect stores it as the
     * process state's event before running a task.
     */
    public UnsupportedServiceStub commandProcessor;

    /**
     * Bound in setupViews from the inflated layout; each render path makes the view that matches
     * the state's document kind visible.
     */
    public ExtraneousChipResidenceCardView residenceCardView;
    public ExtraneousChipMyNumberCardView myNumberCardView;
    public ExtraneousChipDriverLicenseView driverLicenseView;

    /**
     * Shown only on the residence card capture guideline screen; the back callback acts only while
     * it is visible and its back button is enabled.
     */
    public ChipHeaderView headerView;

    /**
     * Registered in onActivityCreated and removed in onDestroy.
     */
    public OnBackPressedCallback backPressedCallback;

    /**
     * Each listener marks the chip data as read, then waits 1000 ms before ending the reading step
     * through the host. Read errors are recorded in the flow and shown.
     */
    public final ChipReadScreen.StatusListener driverLicenseListener = new ChipReadScreen.StatusListener() {
        @Override
        public void onSuccess(Object result) {
            // Set before the delay, so the state handed to the host already reports the chip data
            // as read.
            presenter.state().completed = true;
            // presenter.state() is evaluated inside the lambda, so the host gets the state as it
            // is when the lambda runs 1000 ms later, not when it was posted.
            FragmentUtils.postDelayed2(ExtraneousChipVerificationFragment.this,
                    () -> navigator.onTimeout(presenter.state()), 1000);
        }

        @Override
        public void onError(ChipResult error) {
            // The chip error's arg0 is mapped to an error code and recorded with -1; render then
            // shows whatever step or error dialog the flow now reports.
            presenter.phases.fail(ChipReadErrors.toErrorCode(error.arg0), -1);
            render();
        }
    };

    /**
     * Same handling as driverLicenseListener; onSelect uses this one for the document kind with
     * ordinal 1.
     */
    public final ChipReadScreen.RawDataListener myNumberListener = new ChipReadScreen.RawDataListener() {
        @Override
        public void onSuccess(Object result) {
            presenter.state().completed = true;
            FragmentUtils.postDelayed2(ExtraneousChipVerificationFragment.this,
                    () -> navigator.onTimeout(presenter.state()), 1000);
        }

        @Override
        public void onError(ChipResult error) {
            presenter.phases.fail(ChipReadErrors.toErrorCode(error.arg0), -1);
            render();
        }
    };

    /**
     * Same handling again; onSelect uses this one for the document kind with ordinal 2.
     */
    public final ChipReadScreen.DetailListener residenceListener = new ChipReadScreen.DetailListener() {
        @Override
        public void onSuccess(Object result) {
            presenter.state().completed = true;
            FragmentUtils.postDelayed2(ExtraneousChipVerificationFragment.this,
                    () -> navigator.onTimeout(presenter.state()), 1000);
        }

        @Override
        public void onError(ChipResult error) {
            presenter.phases.fail(ChipReadErrors.toErrorCode(error.arg0), -1);
            render();
        }
    };

    /**
     * The three keys are read back in onViewCreated, startFlow and onSetProgress; document type
     * and verification method go unchanged to the flow's start and restart.
     */
    public static ExtraneousChipVerificationFragment newInstance(int documentType, int verificationMethod, SerializableHolder extraneousChipDataResponse) {
        ExtraneousChipVerificationFragment fragment = new ExtraneousChipVerificationFragment();

        Bundle args = new Bundle();
        args.putInt("liquid_document_type", documentType);
        args.putInt("verification_method", verificationMethod);
        args.putSerializable("extraneous_chip_data", extraneousChipDataResponse);

        fragment.setArguments(args);
        return fragment;
    }

    public void onAccept(CardErrorType result) {
        // ResultNameDialogAction's launch opens the NFC error dialog for this card error once
        // FragmentUtils runs it with the fragment manager.
        FragmentUtils.runWithFragmentManager(this, new ResultNameDialogAction(result));
        Objects.requireNonNull(presenter);
    }

    public void onStep(ResultCode2 resultCode) {
        ChipVerificationFlow flow = presenter;
        // The session is reset once the host has the result.
        new StepMachine(flow.presenter, 4).process();
    }

    public void onTap(ChipReadingDialogState state) {
        Objects.requireNonNull(presenter);
    }

    public void showQuitDialog() {
        // The answer from the quit dialog comes back through onDialogAction.
        FragmentUtils.runWithFragmentManager(this, new QuitAction(0));
    }

    public void onSelect(DocumentType2 documentType) {
        // Called on the UI thread from onSetProgress; run() executes the chosen task right there,
        // synchronously.
        ProcessState state = presenter.state();
        state.event = commandProcessor;
        // Ordinal 0 runs with driverLicenseListener, 1 with myNumberListener and 2 with
        // residenceListener; any other kind only null-checks the logger and starts no task.
        switch (documentType.ordinal()) {
            case 0:
                new ExceptionHandlingTask(state, driverLicenseListener).run();
                break;
            case 1:
                new ExceptionHandlingTask(state, myNumberListener).run();
                break;
            case 2:
                new ExceptionHandlingTask(state, residenceListener).run();
                break;
            default:
                Objects.requireNonNull(logger);
                break;
        }
    }

    @Override
    public void onDialogAction(QuitDialogType dialogType) {
        ChipVerificationFlow flow = presenter;
        ProcessState state = flow.state();
        // Only the first QuitDialogType constant confirms. The flag it sets makes
        // onBackPressTransition end the flow with CANCEL instead of asking again.
        if (dialogType.ordinal() == 0) {
            state.quitConfirmed = true;
            onBackPressTransition();
        }
    }

    /** Back asks whether to quit; once quitting is confirmed, the flow ends with CANCEL. */
    public void onBackPressTransition() {
        if (presenter.state().quitConfirmed) {
            onBackToNone();
        } else {
            showQuitDialog();
        }
    }

    public void onSetProgress(int totalAttempts) {
        // The data are read from the arguments on every call, so each retry from
        // onChipRestartAction hands over the same data again.
        SerializableHolder extraneousChipDataResponse = (SerializableHolder) requireArguments().getSerializable("extraneous_chip_data");

        ProcessState state = presenter.state();
        Objects.requireNonNull(logger);
        // Stored before the runnable is posted, so the task started from onSelect finds it in the
        // state.
        state.request = extraneousChipDataResponse;

        Runnable configureChipViews = new Runnable() {
            @Override
            public void run() {
                ChipVerificationFlow flow = presenter;
                // documentKind is read when the runnable runs, not when it is posted.
                onSelect(flow.state().documentKind);
            }
        };
        Activity activity = getActivity();
        // With no activity attached the data are stored, but no task runs.
        if (activity != null) {
            activity.runOnUiThread(configureChipViews);
        }
    }

    public void onConfigure(ChipScreenStep screenStep) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // This runnable is already on the UI thread, so runOnUiThread inside
                // setFinalScreen runs the header update at once, before the lines below.
                setFinalScreen(screenStep.step);
                residenceCardView.setVisibility(View.VISIBLE);
                ExtraneousChipResidenceCardView view = residenceCardView;
                int ordinal = screenStep.ordinal();
                // Ordinals 0 to 4 are guide steps: completion view gone, next button INVISIBLE (it
                // keeps its space), guide visible. Ordinal 5 shows completion and the button and
                // hides the guide. Any higher ordinal leaves all three as they were, e.g. ordinal
                // 3 takes the else branch below.
                if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4) {
                    if (ordinal == 5) {
                        view.completeView.setVisibility(View.VISIBLE);
                        view.nextButton.setVisibility(View.VISIBLE);
                        view.guideView.setVisibility(View.GONE);
                    }
                } else {
                    view.completeView.setVisibility(View.GONE);
                    view.nextButton.setVisibility(View.INVISIBLE);
                    view.guideView.setVisibility(View.VISIBLE);
                }
                ChipNextButtonView nextButton = view.nextButton;
                // The button text is set on every render, even while the button is hidden.
                nextButton.buttonTextView.setText(screenStep.titleResId);
                // Scrolling to the top and logging the step happen only when the step changes, so
                // rendering the same step again neither scrolls nor logs twice.
                if (view.currentStep != screenStep) {
                    view.currentStep = screenStep;
                    view.scrollView.scrollTo(0, 0);
                    view.onViewUpdatedListener.onViewUpdated(screenStep);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public void onBind(Screen chipScreen) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setFinalScreen(chipScreen.chipScreen);
                myNumberCardView.setVisibility(View.VISIBLE);
                ExtraneousChipMyNumberCardView view = myNumberCardView;
                int ordinal = chipScreen.ordinal();
                // Ordinals 0 to 4 hide the next button; later steps do not make it visible here.
                if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4) {
                    view.nextButton.setVisibility(View.INVISIBLE);
                }
                ChipNextButtonView nextButton = view.nextButton;
                nextButton.buttonTextView.setText(chipScreen.buttonTextId);
                // As in onConfigure, scroll reset and step logging happen only on a change of
                // step.
                if (view.currentStep != chipScreen) {
                    view.currentStep = chipScreen;
                    view.scrollView.scrollTo(0, 0);
                    view.onViewUpdatedListener.onViewUpdated(chipScreen);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public void onEvent(ChipReadingStep3 step) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setFinalScreen(step.chipScreen);
                driverLicenseView.setVisibility(View.VISIBLE);
                ExtraneousChipDriverLicenseView view = driverLicenseView;
                int ordinal = step.ordinal();
                // Same rule as onBind: ordinals 0 to 4 hide the next button, and the step change
                // check below guards the scroll and the log.
                if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4) {
                    view.nextButton.setVisibility(View.INVISIBLE);
                }
                ChipNextButtonView nextButton = view.nextButton;
                nextButton.buttonTextView.setText(step.buttonTextId);
                if (view.currentStep != step) {
                    view.currentStep = step;
                    view.scrollView.scrollTo(0, 0);
                    view.onViewUpdatedListener.onViewUpdated(step);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    // Shows the given screen on the UI thread.
    private void setFinalScreen(ChipScreen2 screen) {
        Runnable runCommand = () -> {
            // Only RESIDENCE_CARD_CAPTURE_GUIDELINE shows the header, with its title, no dialog
            // background and back enabled. Every other screen makes it INVISIBLE, which also makes
            // handleOnBackPressed ignore system back.
            if (screen != ChipScreen2.RESIDENCE_CARD_CAPTURE_GUIDELINE) {
                headerView.setVisibility(View.INVISIBLE);
            } else {
                headerView.setVisibility(View.VISIBLE);
                headerView.titleTextView.setText(screen.titleRes);
                headerView.dialogBackground.setVisibility(View.GONE);
                headerView.backButton.setEnabled(true);
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runCommand);
        }
    }

    public void onUpdate(ChipErrorType errorType) {
        // Uses postDelayedWithFragmentManager, whereas onAccept and onFatalError go through
        // runWithFragmentManager.
        FragmentUtils.postDelayedWithFragmentManager(this, new DocumentNameDialogAction(errorType));
        Objects.requireNonNull(presenter);
    }

    public void onFatalError(ErrorKind errorKind) {
        FragmentUtils.runWithFragmentManager(this, new ErrorDialogAction(errorKind));
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onErrorDialogConfirmed() {
        ChipVerificationFlow flow = presenter;
        // The error is cleared before the host is told CANCEL, so the state the host keeps no
        // longer carries it.
        flow.state().error = null;
        navigator.onSuccess(ResultCode2.CANCEL);
    }

    @Override
    public void onConfirm() {
        Objects.requireNonNull(logger);
        ChipVerificationFlow flow = presenter;
        // Only a flow still in INIT_START starts again; confirming in any other phase does
        // nothing.
        if (flow.state().phase == ChipReadState2.INIT_START) {
            startFlow(false);
        }
    }

    public void onSkip() {
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flow is built once, with an event logger from the application context, and survives
        // detach and reattach.
        if (presenter == null) {
            this.presenter = new ChipVerificationFlow(new ChipReadPresenter(AuthResultKt.eventLogger(context.getApplicationContext())));
        }

        Activity activity = getActivity();
        if (activity != null) {
            // Without ResultCallback only OnAttachError is logged, and navigator and
            // commandProcessor are left unset.
            if (activity instanceof ResultCallback) {
                TiffJp2ImageConverter fetcher = new TiffJp2ImageConverter(activity.getApplicationContext().getApplicationContext());
                UnsupportedServiceStub mediaFetcher = new UnsupportedServiceStub(fetcher);
                activity.getPackageManager();
                commandProcessor = mediaFetcher;

                ResultCallback navigator = (ResultCallback) activity;
                this.navigator = navigator;
            } else {
                ((EventLogger) this.presenter.presenter.logMarker).logError("OnAttachError", "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ChipVerificationFlow flow = this.presenter;
        Objects.requireNonNull(flow.presenter.logMarker);
        // Undoes onResume: the saved default handler comes back and the registry entry is cleared.
        onFinish2();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChipVerificationFlow flow = this.presenter;
        Objects.requireNonNull(flow.presenter.logMarker);
        // Reinstalled on every resume, so it pairs with the removal in onPause.
        onRetry();
    }

    @Override
    public void onDestroy() {
        // Removing the callback stops this fragment from handling back after it is destroyed.
        this.backPressedCallback.remove();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // The callback is enabled, so it consumes every back press. It acts only while the
                // header is visible with an enabled back button; on any other screen system back
                // does nothing.
                boolean visibility = headerView.getVisibility() == View.VISIBLE;
                boolean enabled = headerView.backButton.isEnabled();
                visibility = visibility && enabled;
                if (!(visibility)) {
                    return;
                }
                onBackPressTransition();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extraneous_chip_verification, container, false);
    }

    /**
     * Captured when the fragment object is created; onPause and the crash handler restore whatever
     * default handler existed at that moment.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = requireArguments();
        int documentType = arguments.getInt("liquid_document_type");
        int verificationMethod = arguments.getInt("verification_method");
        SerializableHolder extraneousChipDataResponse = (SerializableHolder) arguments.getSerializable("extraneous_chip_data");

        // setupViews must run before render so that the view fields are populated. The flow then
        // starts with the chip data already read.
        setupViews();
        render();
        startFlow(false);
    }

    /**
     * Starts the flow (again, after a reset) as the arguments give it. No card is awaited, so NFC
     * counts as present and on; the chip data is then taken over by the processor.
     */
    public void startFlow(boolean restart) {
        Bundle arguments = requireArguments();
        int documentType = arguments.getInt("liquid_document_type");
        int verificationMethod = arguments.getInt("verification_method");
        // restart is used after a restart dialog; start is used when the view is created and from
        // onConfirm.
        if (restart) {
            presenter.restart(documentType, verificationMethod, true, true);
        } else {
            presenter.start(documentType, verificationMethod, true, true);
        }
        render();
        // With no step name, render has already dealt with any recorded error, and no chip data
        // are handed over.
        if (presenter.stepName() != null) {
            onSetProgress(0);
        }
    }

    /** Shows the flow's step on the document's view; without one, the recorded error's dialog. */
    public void render() {
        ProcessState state = presenter.state();
        String step = presenter.stepName();
        // With neither a step nor an error recorded, render changes nothing on screen.
        if (step == null) {
            if (state.error != null) {
                // A non-null ChipErrorType from the state opens the restart dialog; null opens the
                // fatal dialog with an ErrorKind taken from the same state.
                ChipErrorType restart = ChipErrorType.fromErrorInfo(state);
                if (restart != null) {
                    onUpdate(restart);
                } else {
                    onFatalError(ErrorKind.fromResult(state));
                }
            }
        } else if (state.documentKind == DocumentType2.DRIVER_LICENSE) {
            // valueOf throws IllegalArgumentException if the step name is not a constant of that
            // enum, so the flow's step names must match these enums.
            onEvent(ChipReadingStep3.valueOf(step));
        } else if (state.documentKind == DocumentType2.MY_NUMBER_CARD) {
            onBind(Screen.valueOf(step));
        } else {
            // Any kind other than the two above, residence card included, is rendered by
            // onConfigure.
            onConfigure(ChipScreenStep.valueOf(step));
        }
    }

    public void setupViews() {
        View view = getView();
        // Nothing is bound before the view exists; onViewCreated calls this after inflation.
        if (view == null) {
            return;
        }

        headerView = (ChipHeaderView) view.findViewById(R.id.liquid_header_view);
        headerView.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressTransition();
            }
        });

        driverLicenseView = (ExtraneousChipDriverLicenseView) view.findViewById(R.id.liquid_chip_driver_license_view);
        driverLicenseView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three next buttons advance the flow with no input and re-render.
                presenter.next(null);
                render();
            }
        });
        driverLicenseView.setOnViewUpdatedListener(new ExtraneousChipDriverLicenseView.OnViewUpdatedListener() {
            // Called from the view only on a change of step, so each step name is logged once per
            // visit.
            @Override
            public void onViewUpdated(ChipReadingStep3 step) {
                ((EventLogger) presenter.presenter.logMarker).logStep(step.name());
            }
        });

        myNumberCardView = (ExtraneousChipMyNumberCardView) view.findViewById(R.id.liquid_chip_my_number_card_view);
        myNumberCardView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.next(null);
                render();
            }
        });
        myNumberCardView.setOnViewUpdatedListener(new ExtraneousChipMyNumberCardView.OnViewUpdatedListener() {
            @Override
            public void onViewUpdated(Screen chipScreen) {
                ((EventLogger) presenter.presenter.logMarker).logStep(chipScreen.name());
            }
        });

        residenceCardView = (ExtraneousChipResidenceCardView) view.findViewById(R.id.liquid_chip_residence_card_view);
        residenceCardView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.next(null);
                render();
            }
        });
        residenceCardView.setOnViewUpdatedListener(new ExtraneousChipResidenceCardView.OnViewUpdatedListener() {
            @Override
            public void onViewUpdated(ChipScreenStep screenStep) {
                ((EventLogger) presenter.presenter.logMarker).logStep(screenStep.name());
            }
        });
    }

    public void onFinish2() {
        Objects.requireNonNull(logger);

        Thread.UncaughtExceptionHandler prev = this.previousExceptionHandler;
        // If no default handler existed when the fragment was created, the current default handler
        // stays in place.
        if (prev != null) {
            Thread.setDefaultUncaughtExceptionHandler(prev);
        }
        // Key 3 matches the registration made in onRetry.
        ProcessorRegistry.clearUncaughtExceptionHandler(3);
    }

    public void onRetry() {
        Objects.requireNonNull(logger);

        // Reports a crash as an unexpected error, then puts the previous handler back.
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Objects.requireNonNull(logger);
                ChipVerificationFlow flow = presenter;
                Objects.requireNonNull(flow.presenter.logMarker);
                ((EventLogger) flow.presenter.logMarker).logException("UncaughtException", throwable);
                // The failure is recorded before the host is told, so the state passed with
                // READ_CHIP already carries UNEXPECTED.
                flow.phases.fail(ErrorCode2.UNEXPECTED, -1);
                navigator.onError(ScanStep.READ_CHIP, flow.state());

                // Restoring it here sends any later crash to the previous default handler.
                Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
            }
        };

        // Installed both as the default handler and in ProcessorRegistry under 3; onFinish2
        // removes both.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        ProcessorRegistry.setUncaughtExceptionHandler(3, handler);
    }

    @Override
    public void onChipRestartConfirmed() {
        ChipVerificationFlow flow = presenter;
        ProcessState state = flow.state();
        // Cleared before the restart, so a render that finds no step does not reopen the dialog
        // for the old error.
        state.error = null;
        startFlow(true);
    }

    public void onResumeSelected() {
    }

    @Override
    public void onChipRestartAction(ChipErrorType errorData) {
        ChipVerificationFlow flow = presenter;
        ProcessState state = flow.state();
        // The choice comes from the recorded error's code, not from errorData. For example,
        // ordinal 11 gives retry false, so the flow restarts; ordinal 7, or a null code, gives
        // retry true, which clears the error, renders the current step and hands the chip data
        // over again.
        ErrorCode2 code = state.error.code;
        boolean retry;
        if (code != null) {
            // Error codes 6, 10 to 13 and 15 reset the flow instead of retrying.
            int ordinal = code.ordinal();
            if (ordinal != 6 && ordinal != 15) {
                switch (ordinal) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        retry = false;
                        break;
                    default:
                        retry = true;
                        break;
                }
            } else {
                retry = false;
            }
        } else {
            retry = true;
        }
        if (retry) {
            state.error = null;
            render();
            // Takes the chip data over again.
            onSetProgress(0);
        } else {
            // Both branches clear the error first, so the render that follows shows a step rather
            // than the same dialog.
            state.error = null;
            startFlow(true);
        }
    }

    public void onCancelSelected() {
    }

    public void onResumeSkip() {
    }

    public void onPauseSkip() {
    }

    @Override
    public void onAction() {
        Objects.requireNonNull(presenter);
    }

    public void onBackToNone() {
        // Reached once quitting is confirmed; the host receives CANCEL and the flow ends.
        navigator.onSuccess(ResultCode2.CANCEL);
    }
}
