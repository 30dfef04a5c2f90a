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

import biometrics.BiometricManager;

import app.chip.ActionTask;
import chip.CardData;
import app.chip.CardDependencies;
import app.chip.CardErrorType;
import app.chip.CardFlowController;
import chip.CardRecord;
import chip.CardSummary;
import app.chip.ChipConfirmDialogFragment;
import app.chip.ChipErrorType;
import app.chip.ChipFatalDialogFragment;
import chip.ChipInteractor;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.ChipReadState3;
import chip.ChipReadTask;
import app.chip.ChipReadingStep3;
import app.chip.ChipRestartDialogFragment;
import chip.ChipResultScreen;
import app.chip.ChipScreen;
import app.chip.ChipScreen2;
import app.chip.ChipScreenStep;
import chip.ChipVerificationView;
import app.chip.DispatchRunnable;
import app.chip.DocumentType2;
import chip.ErrorCode;
import app.chip.ErrorEventReporter;
import app.chip.ErrorKind;
import chip.FinishReadingAction;
import app.chip.FlowScheduler;
import chip.FlowStepTask;
import app.chip.FragmentUtils;
import chip.MediaDocumentFetcher;
import chip.PkiMediaFetcher;
import app.chip.ProcessState;
import app.chip.ProcessorRegistry;
import app.chip.QuitAction;
import app.chip.QuitDialogType;
import chip.RejectAction;
import app.chip.ResultCallback;
import app.chip.ResultCode2;
import app.chip.ResultListener;
import app.chip.ScanCallbacks;
import app.chip.SerializableHolder;
import chip.StartFlowTask;
import chip.StateHolder;
import chip.StateStore;
import app.chip.TaskDispatcher;
import app.chip.ThreadScheduler;
import chip.VerificationState;
import chip.ViewResetAction;

import command.ChipCommandProcessor;

import face.FaceVerifier;

import jp.co.jaldevik.my.R;

import logging.LoggerFactory;

import monitor.ReaderStateMonitor;

import nfc.ChipReadError;

import java.util.Objects;

/**
 * Hosts the chip reading screens for three document kinds and receives callbacks from the flow
 * controller, the command processor and four dialog fragments. Every view update is posted to the
 * UI thread and dropped once the fragment is detached.
 */
public class ExtraneousChipVerificationFragment extends Fragment implements ScanCallbacks, ChipVerificationView,
        ChipNfcErrorDialogFragment.DismissListener, ChipConfirmDialogFragment.ConfirmDialogListener,
        ChipRestartDialogFragment.ChipRestartListener, ChipFatalDialogFragment.ChipFatalDialogListener {
    public static final int NONE = 0;

    public final BiometricManager logger = LoggerFactory.getLogger();

    public CardFlowController presenter;
    public ChipCommandProcessor commandProcessor;

    public ExtraneousChipResidenceCardView residenceCardView;
    public ExtraneousChipMyNumberCardView myNumberCardView;
    public ExtraneousChipDriverLicenseView driverLicenseView;

    public ChipHeaderView headerView;

    public OnBackPressedCallback backPressedCallback;

    /**
     * Each listener turns a finished chip read into a result screen, shows it, then waits 1000 ms
     * before running FinishReadingAction so the result stays visible for a moment. Read errors go
     * to the presenter.
     */
    public final ResultListener driverLicenseListener = new ResultListener() {
        @Override
        public void onSuccess(Object result) {
            ChipResultScreen screen = CardDependencies.screenFromRecord((CardRecord) result);
            setFinalScreen(screen);
            FragmentUtils.runDelayed(ExtraneousChipVerificationFragment.this,
                    new FinishReadingAction(ExtraneousChipVerificationFragment.this), 1000);
        }

        @Override
        public void onError(ChipReadError error) {
            presenter.onReadError(error);
        }
    };

    public final ResultListener myNumberListener = new ResultListener() {
        @Override
        public void onSuccess(Object result) {
            // The result must be a CardData here, and for the other listeners a CardRecord or
            // CardSummary. A different type fails on the cast.
            CardData cardData = (CardData) result;
            String title = cardData.title;
            String subtitle = cardData.subtitle;
            String number = cardData.number;
            String note = cardData.note;
            byte[] image = cardData.image;
            // The constructor takes image before note, which is not the order the fields are read
            // in.
            ChipResultScreen screen = new ChipResultScreen(title, subtitle, number, image, note);
            setFinalScreen(screen);
            FragmentUtils.runDelayed(ExtraneousChipVerificationFragment.this,
                    new FinishReadingAction(ExtraneousChipVerificationFragment.this), 1000);
        }

        @Override
        public void onError(ChipReadError error) {
            presenter.onReadError(error);
        }
    };

    public final ResultListener residenceListener = new ResultListener() {
        @Override
        public void onSuccess(Object result) {
            ChipResultScreen screen = CardDependencies.screenFromSummary((CardSummary) result);
            setFinalScreen(screen);
            FragmentUtils.runDelayed(ExtraneousChipVerificationFragment.this,
                    new FinishReadingAction(ExtraneousChipVerificationFragment.this), 1000);
        }

        @Override
        public void onError(ChipReadError error) {
            presenter.onReadError(error);
        }
    };

    /**
     * The argument keys written here must match the ones read in onViewCreated and onSetProgress.
     * A renamed key reads back as 0 or null.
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

    @Override
    public void onAccept(CardErrorType result) {
        FragmentUtils.runWithFragmentManager(this, new ResultNameDialogAction(result));
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onStep(ResultCode2 resultCode) {
        CardFlowController flow = presenter;
        if (resultCode == ResultCode2.OK) {
            ((FaceVerifier) flow.dependencies.faceVerifier).complete();
        } else {
            ((RejectAction) flow.dependencies.rejectAction).run();
        }
        StateStore store = ((StateHolder) flow.dependencies.stateHolder).store;
        Objects.requireNonNull(store);
        store.state = new VerificationState();
    }

    @Override
    public void onTap(ChipReadState3 state) {
        Objects.requireNonNull(presenter);
    }

    @Override
    public void showQuitDialog() {
        FragmentUtils.runWithFragmentManager(this, new QuitAction(0));
    }

    @Override
    public void onSelect(ActionTask chipReadyData) {
        DocumentType2 documentType = (DocumentType2) chipReadyData.first;
        // Ordinals 0, 1 and 2 pick the driver licence, My Number card and residence card
        // listeners. Reordering DocumentType2 changes which listener receives the result, and any
        // other ordinal dispatches nothing.
        switch (documentType.ordinal()) {
            case 0:
                ((TaskDispatcher) commandProcessor.dispatcher).dispatch(new ChipReadTask(commandProcessor, driverLicenseListener));
                break;
            case 1:
                ((TaskDispatcher) commandProcessor.dispatcher).dispatch(new ChipReadTask(commandProcessor, myNumberListener));
                break;
            case 2:
                ((TaskDispatcher) commandProcessor.dispatcher).dispatch(new ChipReadTask(commandProcessor, residenceListener));
                break;
            default:
                Objects.requireNonNull(logger);
                break;
        }
    }

    @Override
    public void onConfirmDialogAction(QuitDialogType dialogType) {
        CardFlowController flow = presenter;
        VerificationState state = ((ChipInteractor) flow.dependencies.stateInteractor).store.state;
        // Only the first dialog type, ordinal 0, marks back as requested and leaves. Other types
        // just close the dialog.
        if (dialogType.ordinal() == 0) {
            state.backRequested = true;
            flow.onBackPressTransition();
        }
    }

    @Override
    public void onSetProgress(int totalAttempts) {
        // The chip data travels to the processor through the fragment arguments, so this needs
        // newInstance to have been used. requireArguments throws otherwise.
        SerializableHolder extraneousChipDataResponse = (SerializableHolder) requireArguments().getSerializable("extraneous_chip_data");

        ChipCommandProcessor processor = commandProcessor;
        Objects.requireNonNull(processor.logger);
        processor.chipData = extraneousChipDataResponse;

        Runnable configureChipViews = new Runnable() {
            @Override
            public void run() {
                CardFlowController chipData = presenter;
                FlowScheduler timer = chipData.scheduler;

                ReaderStateMonitor dialogController = new ReaderStateMonitor(chipData);
                ((ThreadScheduler) timer).execute(dialogController);
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(configureChipViews);
        }
    }

    @Override
    public void onConfigure(ChipScreenStep screenStep) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setFinalScreen(screenStep.step);
                residenceCardView.setVisibility(View.VISIBLE);
                ExtraneousChipResidenceCardView view = residenceCardView;
                int ordinal = screenStep.ordinal();
                // Steps 0 to 4 show the guide and hide the complete view, while step 5 shows the
                // completion state. Any later ordinal keeps whatever visibility was set before.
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
                nextButton.textView.setText(screenStep.nextButtonText);
                // The scroll reset and the listener fire only when the step actually changes, so
                // repeated binds of the same step do not jump the scroll position.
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

    @Override
    public void onBind(ChipScreen chipScreen) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setFinalScreen(chipScreen.screen);
                myNumberCardView.setVisibility(View.VISIBLE);
                ExtraneousChipMyNumberCardView view = myNumberCardView;
                int ordinal = chipScreen.ordinal();
                // Steps 0 to 4 hide the next button. From step 5 on, its visibility is left as it
                // already was and never shown here.
                if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4) {
                    view.nextButton.setVisibility(View.INVISIBLE);
                }
                ChipNextButtonView nextButton = view.nextButton;
                nextButton.textView.setText(chipScreen.nextButtonText);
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

    @Override
    public void onEvent(ChipReadingStep3 step) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                setFinalScreen(step.flow);
                driverLicenseView.setVisibility(View.VISIBLE);
                ExtraneousChipDriverLicenseView view = driverLicenseView;
                int ordinal = step.ordinal();
                if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4) {
                    view.nextButton.setVisibility(View.INVISIBLE);
                }
                ChipNextButtonView nextButton = view.nextButton;
                nextButton.textView.setText(step.nextButtonText);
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
    private void setFinalScreen(ChipScreen2 id) {
        DispatchRunnable runCommand = new DispatchRunnable(this, id);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runCommand);
        }
    }

    @Override
    public void onUpdate(ChipErrorType errorType) {
        FragmentUtils.postDelayedWithFragmentManager(this, new DocumentNameDialogAction(errorType));
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onFatalError(ErrorKind errorKind) {
        FragmentUtils.runWithFragmentManager(this, new ErrorDialogAction(errorKind));
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onCardRestartCancel() {
        CardFlowController flow = presenter;
        ((ChipInteractor) flow.dependencies.stateInteractor).store.state.error = null;
        flow.navigator.onResult(ResultCode2.CANCEL);
    }

    @Override
    public void onConfirm() {
        Objects.requireNonNull(logger);
        CardFlowController flow = presenter;
        if (((ChipInteractor) flow.dependencies.stateInteractor).store.state.processState == ProcessState.INIT_START) {
            flow.startScan();
        }
    }

    @Override
    public void onSkip() {
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter == null) {
            this.presenter = CardDependencies.createReaderDependencies(context);
        }

        Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof ResultCallback) {
                // The processor id 3 must match the one used when installing and clearing the
                // uncaught exception handler in onRetry and onFinish2.
                FlowScheduler service = ProcessorRegistry.getNetworkMainProcessor(3);
                MediaDocumentFetcher fetcher = new MediaDocumentFetcher(activity.getApplicationContext().getApplicationContext());
                PkiMediaFetcher mediaFetcher = new PkiMediaFetcher(fetcher);
                activity.getPackageManager();
                CardDependencies.getNetworkPolicyValidator();
                BiometricManager biometricsRepository = new BiometricManager(3);
                commandProcessor = new ChipCommandProcessor(service, mediaFetcher, biometricsRepository);

                CardFlowController ui = this.presenter;
                ResultCallback navigator = (ResultCallback) activity;
                ui.view = this;
                ui.navigator = navigator;
            } else {
                this.presenter.setState();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CardFlowController flow = this.presenter;
        Objects.requireNonNull(flow.logger);
        flow.view.onFinish2();
    }

    @Override
    public void onResume() {
        super.onResume();
        CardFlowController flow = this.presenter;
        Objects.requireNonNull(flow.logger);
        flow.view.onRetry();
    }

    @Override
    public void onDestroy() {
        this.backPressedCallback.remove();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Back is handled only while the header and its back button are visible and
                // enabled. Otherwise the press is consumed and nothing happens.
                boolean visibility = headerView.getVisibility() == View.VISIBLE;
                boolean enabled = headerView.backButton.isEnabled();
                visibility = visibility && enabled;
                if (!(visibility)) {
                    return;
                }
                presenter.onBackPressTransition();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extraneous_chip_verification, container, false);
    }

    /**
     * Captured when the fragment is constructed, so this is whatever handler existed at that time.
     * onFinish2 and the crash handler restore it.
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
        // starts off the main thread on the presenter's scheduler.
        CardFlowController flow = presenter;
        flow.view.setupViews();
        flow.render(((ChipInteractor) flow.dependencies.stateInteractor).store.state);
        FlowScheduler scheduler = flow.scheduler;
        StartFlowTask startTask = new StartFlowTask(flow, documentType, verificationMethod, extraneousChipDataResponse, true);
        ((ThreadScheduler) scheduler).execute(startTask);
    }

    @Override
    public void setupViews() {
        View view = getView();
        // Returns without binding anything when there is no view yet, leaving the view fields
        // null.
        if (view == null) {
            return;
        }

        headerView = (ChipHeaderView) view.findViewById(R.id.liquid_header_view);
        headerView.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackPressTransition();
            }
        });

        driverLicenseView = (ExtraneousChipDriverLicenseView) view.findViewById(R.id.liquid_chip_driver_license_view);
        driverLicenseView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNext(driverLicenseView.getNextInfo());
            }
        });
        driverLicenseView.setOnViewUpdatedListener(new ExtraneousChipDriverLicenseView.OnViewUpdatedListener() {
            @Override
            public void onViewUpdated(ChipReadingStep3 step) {
                presenter.onDriverLicenseStepChanged(step);
            }
        });

        myNumberCardView = (ExtraneousChipMyNumberCardView) view.findViewById(R.id.liquid_chip_my_number_card_view);
        myNumberCardView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNext(myNumberCardView.getNextInfo());
            }
        });
        myNumberCardView.setOnViewUpdatedListener(new ExtraneousChipMyNumberCardView.OnViewUpdatedListener() {
            @Override
            public void onViewUpdated(ChipScreen chipScreen) {
                presenter.onMyNumberCardStepChanged(chipScreen);
            }
        });

        residenceCardView = (ExtraneousChipResidenceCardView) view.findViewById(R.id.liquid_chip_residence_card_view);
        residenceCardView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNext(residenceCardView.getNextInfo());
            }
        });
        residenceCardView.setOnViewUpdatedListener(new ExtraneousChipResidenceCardView.OnViewUpdatedListener() {
            @Override
            public void onViewUpdated(ChipScreenStep screenStep) {
                presenter.onResidenceCardStepChanged(screenStep);
            }
        });
    }

    @Override
    public void onFinish2() {
        Objects.requireNonNull(logger);

        // Restores the earlier default handler only when one existed. A null previous handler
        // leaves this fragment's handler installed as the default.
        Thread.UncaughtExceptionHandler prev = this.previousExceptionHandler;
        if (prev != null) {
            Thread.setDefaultUncaughtExceptionHandler(prev);
        }
        ProcessorRegistry.clearUncaughtExceptionHandler(3);
    }

    @Override
    public void onRetry() {
        Objects.requireNonNull(logger);

        // Reports a crash as an unexpected error, then puts the previous handler back.
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Objects.requireNonNull(logger);
                CardFlowController flow = presenter;
                Objects.requireNonNull(flow.logger);
                ((ErrorEventReporter) flow.errorReporter).report("UncaughtException", throwable);
                ((ChipInteractor) flow.dependencies.errorInteractor).setError(ErrorCode.UNEXPECTED, -1);
                flow.finishWithError(((ChipInteractor) flow.dependencies.stateInteractor).store.state);

                Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
            }
        };

        Thread.setDefaultUncaughtExceptionHandler(handler);
        ProcessorRegistry.setUncaughtExceptionHandler(3, handler);
    }

    @Override
    public void onChipRestartConfirmed() {
        CardFlowController flow = presenter;
        VerificationState state = ((ChipInteractor) flow.dependencies.stateInteractor).store.state;
        state.error = null;
        ((ChipInteractor) flow.dependencies.resetInteractor).run();
        ((ViewResetAction) flow.dependencies.viewResetAction).run();
        flow.render(state);
    }

    @Override
    public void onResumeSelected() {
    }

    @Override
    public void onChipRestartAction(ChipErrorType errorData) {
        CardFlowController flow = presenter;
        VerificationState state = ((ChipInteractor) flow.dependencies.stateInteractor).store.state;
        // Assumes state.error is set whenever the restart action fires. A null error throws here
        // before the code is checked.
        ErrorCode code = (ErrorCode) state.error.code;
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
            ((ChipInteractor) flow.dependencies.retryInteractor).run();
            flow.render(state);
            FlowScheduler scheduler = flow.scheduler;
            // Resumes the flow at step 2 on the scheduler after the retry interactor runs.
            FlowStepTask stepTask = new FlowStepTask(flow, 2);
            ((ThreadScheduler) scheduler).execute(stepTask);
        } else {
            // A reset clears the error before the interactors run, so the render that follows does
            // not show the error again.
            state.error = null;
            ((ChipInteractor) flow.dependencies.resetInteractor).run();
            ((ViewResetAction) flow.dependencies.viewResetAction).run();
            flow.render(state);
        }
    }

    @Override
    public void onCancelSelected() {
    }

    @Override
    public void onResumeSkip() {
    }

    @Override
    public void onPauseSkip() {
    }

    @Override
    public void onAction() {
        Objects.requireNonNull(presenter);
    }

    @Override
    public void onBackToNone() {
        presenter.navigator.onResult(ResultCode2.CANCEL);
    }
}
