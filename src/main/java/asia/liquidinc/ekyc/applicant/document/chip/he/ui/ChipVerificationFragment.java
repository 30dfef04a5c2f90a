package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import e0.ChipFailure;

import iq.Logger;

import jp.co.jaldevik.my.R;

import face.CompleteUseCase;

import app.chip.BackgroundTaskExecutor;
import app.chip.CancelUseCase;
import app.chip.CardDependencies;
import app.chip.CardEventListener;
import app.chip.CardFlowController;
import app.chip.CardKind;
import app.chip.CardReadExecutor;
import app.chip.CardSummary;
import app.chip.ChipErrorCode;
import app.chip.ChipFatalDialogFragment;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.ChipRestartDialogFragment;
import app.chip.ChipUseCases;
import app.chip.DefaultErrorMapping;
import app.chip.DocumentKind;
import app.chip.DriverLicenseData;
import app.chip.DriverLicenseInputListener;
import app.chip.DriverLicenseStep;
import app.chip.ErrorDialogType;
import app.chip.ErrorMapper;
import app.chip.ErrorReporter;
import app.chip.ExceptionHandlers;
import app.chip.FatalErrorType;
import app.chip.FlowTask;
import app.chip.FragmentAction;
import app.chip.FragmentManagerAction;
import app.chip.FragmentUtils;
import app.chip.HeaderContent;
import app.chip.HeaderUpdater;
import app.chip.IntentCallback;
import app.chip.MyNumberCardData;
import app.chip.MyNumberCardStep;
import app.chip.MyNumberInputListener;
import app.chip.NfcErrorType;
import app.chip.NfcViewModel;
import app.chip.Pair;
import app.chip.ProcessState;
import app.chip.ProcessStateHolder;
import app.chip.ProcessStateRepository;
import app.chip.ProgressDialogFragment;
import app.chip.QuitChoice;
import app.chip.QuitDialogFragment;
import app.chip.ReadCardTask;
import app.chip.ReadCompletedRunnable;
import app.chip.ReadResultListener;
import app.chip.ReadingDialogState;
import app.chip.ReadingPhase;
import app.chip.ResetUseCase;
import app.chip.ResidenceCardData;
import app.chip.ResidenceCardStep;
import app.chip.ResidenceInputListener;
import app.chip.RestartReason;
import app.chip.ResultCallback;
import app.chip.ScanCallbacks;
import app.chip.SessionUseCase;
import app.chip.StartTask;
import app.chip.StepListener;
import app.chip.StepResult;
import app.chip.TaskExecutor;

import qc.CardReader;

import rc.PinType;

import v5.IntentTask;

import w3.LoggerFactory;

/**
 * IC chip verification fragment.
 */
public class ChipVerificationFragment
        extends Fragment
        implements ScanCallbacks,
        StepListener,
        IntentCallback,
        CardEventListener,
        ChipReadingDialogFragment.ReadingCancelListener,
        ChipNfcErrorDialogFragment.DismissListener,
        QuitDialogFragment.ConfirmDialogListener,
        ChipRestartDialogFragment.ChipRestartListener,
        ChipFatalDialogFragment.ChipFatalDialogListener {
    /**
     * Built in onAttach and kept when the fragment is attached again, so flow state outlives a
     * detach.
     */
    public CardFlowController flowController;
    public OnBackPressedCallback backCallback;
    public NfcViewModel viewModel;
    public ChipHeaderView headerView;
    public ChipDriverLicenseView driverLicenseView;
    public ChipMyNumberCardView myNumberCardView;
    public ChipResidenceCardView residenceCardView;
    public ChipReadingDialogFragment readingDialog;
    public ProgressDialogFragment progressDialog;
    public final Logger logger = LoggerFactory.getLogger();
    /**
     * Captured when the fragment is constructed, before installUncaughtHandler replaces it;
     * restoreUncaughtHandler and the installed handler both put this value back.
     */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * For each card kind, success first updates the header on the UI thread, then waits 1000 ms
     * before running ReadCompletedRunnable, which gives the header time to show the read result.
     * Failures go to the flow controller.
     */
    public final ReadResultListener driverLicenseReadListener = new ReadResultListener() {
        @Override
        public final void onSuccess(Object result) {
            CardSummary summary = CardDependencies.driverLicenseSummary((DriverLicenseData) result);
            ChipVerificationFragment fragment = ChipVerificationFragment.this;
            HeaderUpdater headerUpdater = new HeaderUpdater(fragment, summary);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(headerUpdater);
            }
            // The 1000 ms delay starts when the header update is queued, not when it finishes.
            FragmentUtils.runDelayed(fragment, new ReadCompletedRunnable(fragment), 1000);
        }

        @Override
        public final void onFailure(ChipFailure failure) {
            ChipVerificationFragment.this.flowController.onFailure(failure);
        }
    };

    public final ReadResultListener myNumberCardReadListener = new ReadResultListener() {
        @Override
        public final void onSuccess(Object result) {
            // The image is passed as the fourth constructor argument and fourthLine as the fifth,
            // so the order here differs from the field order.
            MyNumberCardData data = (MyNumberCardData) result;
            String firstLine = data.firstLine;
            String secondLine = data.secondLine;
            String thirdLine = data.thirdLine;
            String fourthLine = data.fourthLine;
            byte[] image = data.image;
            CardSummary summary = new CardSummary(firstLine, secondLine, thirdLine, image, fourthLine);
            ChipVerificationFragment fragment = ChipVerificationFragment.this;
            HeaderUpdater headerUpdater = new HeaderUpdater(fragment, summary);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(headerUpdater);
            }
            FragmentUtils.runDelayed(fragment, new ReadCompletedRunnable(fragment), 1000);
        }

        @Override
        public final void onFailure(ChipFailure failure) {
            ChipVerificationFragment.this.flowController.onFailure(failure);
        }
    };

    public final ReadResultListener residenceCardReadListener = new ReadResultListener() {
        @Override
        public final void onSuccess(Object result) {
            CardSummary summary = CardDependencies.residenceCardSummary((ResidenceCardData) result);
            ChipVerificationFragment fragment = ChipVerificationFragment.this;
            HeaderUpdater headerUpdater = new HeaderUpdater(fragment, summary);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(headerUpdater);
            }
            FragmentUtils.runDelayed(fragment, new ReadCompletedRunnable(fragment), 1000);
        }

        @Override
        public final void onFailure(ChipFailure failure) {
            ChipVerificationFragment.this.flowController.onFailure(failure);
        }
    };

    @Override
    public final void onStepResult(StepResult result) {
        if (result == StepResult.OK) {
            CardFlowController controller = flowController;
            ((CompleteUseCase) controller.useCases.completeResult).execute();
            ProcessStateHolder holder = ((ProcessStateRepository) controller.useCases.stateRepository).holder;
            holder.state = new ProcessState();
        } else {
            CardFlowController controller = flowController;
            ((CancelUseCase) controller.useCases.cancelResult).execute();
            ProcessStateHolder holder = ((ProcessStateRepository) controller.useCases.stateRepository).holder;
            holder.state = new ProcessState();
        }
    }

    @Override
    public final void cancelVerification() {
        flowController.resultCallback.onResult(StepResult.CANCEL);
    }

    @Override
    public final void checkNfcAvailability() {
        if (!((PackageManager) viewModel.packageManager).hasSystemFeature("android.hardware.nfc")) {
            CardFlowController controller = flowController;
            ErrorDialogType errorType = LoggerFactory.toDialogType(ChipErrorCode.UNSUPPORTED_NFC);
            ((SessionUseCase) controller.useCases.setError).executeWithError(errorType, -1);
            controller.handleError(((SessionUseCase) controller.useCases.currentState).holder.state);
            return;
        }
        if (!viewModel.isNfcEnabled()) {
            CardFlowController controller = flowController;
            ErrorDialogType errorType = LoggerFactory.toDialogType(ChipErrorCode.NOT_ENABLE_NFC);
            ((SessionUseCase) controller.useCases.setError).executeWithError(errorType, -1);
            controller.handleError(((SessionUseCase) controller.useCases.currentState).holder.state);
            return;
        }
        // The flow only starts from INIT_START. A repeated check after the flow has begun leaves
        // it where it is.
        CardFlowController controller = flowController;
        if (((SessionUseCase) controller.useCases.currentState).holder.state.phase == ReadingPhase.INIT_START) {
            controller.start();
        }
    }

    @Override
    public final void resumeFlow() {
        CardFlowController controller = flowController;
        TaskExecutor executor = controller.executor;
        FlowTask task = new FlowTask(controller, 0);
        ((BackgroundTaskExecutor) executor).execute(task);
    }

    @Override
    public final void runDialogAction() {
        FragmentUtils.runWithFragmentManager(this, new FragmentAction(0));
    }

    @Override
    public final void hideProgress() {
        // Posting with a zero delay instead of dismissing directly runs the dismissal through
        // FragmentUtils scheduling against this fragment.
        FragmentUtils.runDelayed(this, new Runnable() {
            @Override
            public final void run() {
                ChipVerificationFragment.this.progressDialog.dismissDialog();
            }
        }, 0);
    }

    @Override
    public final void stopNfc() {
        viewModel.stopReading();
        viewModel.release();
    }

    @Override
    public final void onPinEntered(Pair pinInput) {
        CardKind cardKind = (CardKind) pinInput.first;
        String pin = (String) pinInput.second;
        int ordinal = cardKind.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    viewModel.setPin(DocumentKind.RESIDENCE_CARD, pin);
                }
            } else {
                viewModel.setPin(DocumentKind.MY_NUMBER_CARD, pin);
            }
        } else {
            // Only the driver license PIN is checked and sent to the card here. The other kinds
            // just hand the PIN to the view model.
            NfcViewModel model = viewModel;
            ChipFailure failure;
            // 運転免許証の暗証番号は 4 桁 + 4 桁
            if (pin != null && pin.length() == 8) {
                failure = null;
            } else {
                failure = new ChipFailure(ChipErrorCode.UNEXPECTED);
            }
            // Each step runs only while failure is still null. A wrong length skips both card
            // calls, and a PIN1 failure means PIN2 is never sent. For example, "12345678" sends
            // "1234" as PIN1 and then "5678" as PIN2.
            if (failure == null) {
                String firstPin = pin.substring(0, 4);
                failure = CardDependencies.toPinFailure(
                        ((CardReader) model.cardReader).inputPin(PinType.DRIVERLICENSE_PIN1, firstPin),
                        (ErrorMapper) model.errorMapper);
            }
            if (failure == null) {
                String secondPin = pin.substring(4, 8);
                failure = CardDependencies.toPinFailure(
                        ((CardReader) model.cardReader).inputPin(PinType.DRIVERLICENSE_PIN2, secondPin),
                        (ErrorMapper) model.errorMapper);
            }
            // The first failure found is reported through the view model's listener. The read task
            // below is still queued.
            if (failure != null) {
                ((CardEventListener) model.listener).onCardError(failure);
            }
        }
        // The read task is queued for each known kind after the PIN step, with the listener that
        // matches the card.
        CardKind kind = (CardKind) pinInput.first;
        int kindOrdinal = kind.ordinal();
        if (kindOrdinal != 0) {
            if (kindOrdinal != 1) {
                if (kindOrdinal == 2) {
                    NfcViewModel model = viewModel;
                    ReadResultListener listener = residenceCardReadListener;
                    ((CardReadExecutor) model.readExecutor).execute(new ReadCardTask(model, listener));
                }
            } else {
                NfcViewModel model = viewModel;
                ReadResultListener listener = myNumberCardReadListener;
                ((CardReadExecutor) model.readExecutor).execute(new ReadCardTask(model, listener));
            }
        } else {
            NfcViewModel model = viewModel;
            ReadResultListener listener = driverLicenseReadListener;
            ((CardReadExecutor) model.readExecutor).execute(new ReadCardTask(model, listener));
        }
    }

    @Override
    public final void bindViews() {
        View view = getView();
        if (view == null) {
            return;
        }
        headerView = view.findViewById(R.id.liquid_header_view);
        headerView.setBackButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChipVerificationFragment.this.flowController.onBack();
            }
        });
        driverLicenseView = view.findViewById(R.id.liquid_chip_driver_license_view);
        driverLicenseView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                fragment.flowController.onNext(fragment.driverLicenseView.getNextInfo());
            }
        });
        // These input listeners are empty anonymous implementations.
        driverLicenseView.setOnDriverLicenseInputListener(new DriverLicenseInputListener() {});
        driverLicenseView.setOnViewUpdatedListener(new ChipDriverLicenseView.ViewUpdatedListener() {
            @Override
            public void onViewUpdated(DriverLicenseStep step) {
                ChipVerificationFragment.this.flowController.onDriverLicenseStepChanged(step);
            }
        });
        myNumberCardView = view.findViewById(R.id.liquid_chip_my_number_card_view);
        myNumberCardView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                fragment.flowController.onNext(fragment.myNumberCardView.getNextInfo());
            }
        });
        myNumberCardView.setOnMyNumberInputListener(new MyNumberInputListener() {});
        myNumberCardView.setOnViewUpdatedListener(new ChipMyNumberCardView.ViewUpdatedListener() {
            @Override
            public void onViewUpdated(MyNumberCardStep step) {
                ChipVerificationFragment.this.flowController.onMyNumberCardStepChanged(step);
            }
        });
        residenceCardView = view.findViewById(R.id.liquid_chip_residence_card_view);
        residenceCardView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                fragment.flowController.onNext(fragment.residenceCardView.getNextInfo());
            }
        });
        residenceCardView.setOnResidenceInputListener(new ResidenceInputListener() {});
        residenceCardView.setOnViewUpdatedListener(new ChipResidenceCardView.ViewUpdatedListener() {
            @Override
            public void onViewUpdated(ResidenceCardStep step) {
                ChipVerificationFragment.this.flowController.onResidenceCardStepChanged(step);
            }
        });
        progressDialog = new ProgressDialogFragment();
    }

    @Override
    public final void clearError() {
        CardFlowController controller = flowController;
        ChipUseCases useCases = controller.useCases;
        ProcessState state = ((SessionUseCase) useCases.currentState).holder.state;
        state.error = null;
        ((SessionUseCase) useCases.clearError).execute();
        ((ResetUseCase) controller.useCases.resetReading).execute();
        controller.render(state);
    }

    @Override
    public final void dismissReadingDialog() {
        // Setting the field to null even when the dialog is not added lets the next
        // showReadingDialog build a new dialog instead of updating a stale one.
        Runnable dismissTask = new Runnable() {
            @Override
            public final void run() {
                ChipReadingDialogFragment dialog = ChipVerificationFragment.this.readingDialog;
                if (dialog != null && dialog.isAdded()) {
                    dialog.dismissInternal(false, false);
                }
                ChipVerificationFragment.this.readingDialog = null;
            }
        };
        // If the fragment is detached, nothing runs and readingDialog keeps its reference.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(dismissTask);
        }
    }

    @Override
    public final void onCardError(ChipFailure failure) {
        flowController.onFailure(failure);
    }

    @Override
    public final void installUncaughtHandler() {
        Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable throwable) {
                CardFlowController controller = ChipVerificationFragment.this.flowController;
                ((ErrorReporter) controller.errorReporter).report("UncaughtException", throwable);
                ((SessionUseCase) controller.useCases.setError).executeWithError(ErrorDialogType.UNEXPECTED, -1);
                controller.handleError(((SessionUseCase) controller.useCases.currentState).holder.state);
                Thread.setDefaultUncaughtExceptionHandler(ChipVerificationFragment.this.defaultExceptionHandler);
            }
        };
        // This replaces the process-wide default handler. onPause undoes it through
        // restoreUncaughtHandler, which also unregisters id 3.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        ExceptionHandlers.register(3, exceptionHandler);
    }

    @Override
    public final void onReadingFinished() {
        // 何もしない
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is registered as enabled, so system back always goes to the flow controller while
        // the fragment is alive. It is removed in onDestroy.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                ChipVerificationFragment.this.flowController.onBack();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(backCallback);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeping an existing controller across re-attachment preserves its state and executor.
        if (flowController == null) {
            flowController = CardDependencies.createFlowController(context);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The view model and the controller's view and callback are only set when the activity
            // implements ResultCallback. Otherwise viewModel can stay null, and handleIntent
            // guards against that.
            if (activity instanceof ResultCallback) {
                NfcViewModel model = viewModel = CardDependencies.createNfcViewModel(activity, this);
                // Each attach builds a new error mapper with the default mapping and installs it
                // on the new view model.
                DefaultErrorMapping mapping = new DefaultErrorMapping(0);
                ErrorMapper errorMapper = new ErrorMapper();
                errorMapper.mapping = mapping;
                model.errorMapper = errorMapper;
                CardFlowController controller = flowController;
                ResultCallback resultCallback = (ResultCallback) activity;
                controller.view = this;
                controller.resultCallback = resultCallback;
            } else {
                flowController.onAttachError();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chip_verification, container, false);
    }

    @Override
    public final void onDestroy() {
        // backCallback is assigned in onActivityCreated, so this relies on that having run.
        backCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause and onResume pair the handler swap with the visible period.
        flowController.view.restoreUncaughtHandler();
    }

    @Override
    public final void onResume() {
        super.onResume();
        flowController.view.installUncaughtHandler();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        // Missing keys read as 0 from the Bundle.
        int liquidDocumentType = arguments.getInt("liquid_document_type");
        int verificationMethod = arguments.getInt("verification_method");
        CardFlowController controller = flowController;
        // The NFC state is sampled before the views are bound and passed to StartTask. The
        // background start works with this value, not a later one.
        boolean nfcEnabled = viewModel.isNfcEnabled();
        // Views must be bound before render, because rendering writes to the card views.
        controller.view.bindViews();
        controller.render(((SessionUseCase) controller.useCases.currentState).holder.state);
        TaskExecutor executor = controller.executor;
        StartTask startTask = new StartTask(controller, liquidDocumentType, verificationMethod, null, nfcEnabled);
        ((BackgroundTaskExecutor) executor).execute(startTask);
    }

    @Override
    public final void showProgress() {
        FragmentUtils.runWithFragmentManager(this, new FragmentManagerAction() {
            @Override
            public final void run(Activity activity, FragmentManager fragmentManager) {
                ProgressDialogFragment dialog = ChipVerificationFragment.this.progressDialog;
                // The isAdded check keeps repeated calls from showing the same dialog instance
                // twice.
                if (!dialog.isAdded()) {
                    dialog.show(fragmentManager, "common.ui.ProgressDialogFragment");
                }
            }
        });
    }

    @Override
    public final void showFatalDialog(FatalErrorType fatalType) {
        FragmentUtils.runWithFragmentManager(this, new FragmentManagerAction() {
            @Override
            public final void run(Activity activity, FragmentManager fragmentManager) {
                ChipFatalDialogFragment.newInstance(fatalType).showDialog(fragmentManager);
            }
        });
    }

    @Override
    public final void onQuitDialogResult(QuitChoice choice) {
        CardFlowController controller = flowController;
        ProcessState state = ((SessionUseCase) controller.useCases.currentState).holder.state;
        // Only choice ordinal 0 continues. quitConfirmed is set before onBack so that the back
        // handling sees the confirmation.
        if (choice.ordinal() == 0) {
            state.quitConfirmed = true;
            controller.onBack();
        }
    }

    @Override
    public final void showReadingDialog(ReadingDialogState state) {
        FragmentUtils.runWithFragmentManager(this, new FragmentManagerAction() {
            @Override
            public final void run(Activity activity, FragmentManager fragmentManager) {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                ChipReadingDialogFragment dialog = fragment.readingDialog;
                // Only the first call creates the dialog, and later calls update it in place. The
                // tag lookup also keeps a second copy from being shown when one is already in the
                // fragment manager.
                if (dialog == null) {
                    Bundle bundle = new Bundle();
                    // The arguments carry the state's enum name under the key "viewModel".
                    bundle.putString("viewModel", state.name());
                    ChipReadingDialogFragment newDialog = new ChipReadingDialogFragment();
                    newDialog.setArguments(bundle);
                    fragment.readingDialog = newDialog;
                    DialogFragment shownDialog = ChipVerificationFragment.this.readingDialog;
                    if (fragmentManager.findFragmentByTag("document.chip.he.ui.ChipReadingDialogFragment") == null) {
                        shownDialog.show(fragmentManager, "document.chip.he.ui.ChipReadingDialogFragment");
                    }
                } else {
                    dialog.updateState(state);
                }
            }
        });
    }

    @Override
    public final void onRestartSelected(RestartReason reason) {
        CardFlowController controller = flowController;
        ProcessState state = ((SessionUseCase) controller.useCases.currentState).holder.state;
        // state.error is dereferenced directly, so this expects an error to be present whenever
        // the restart dialog reports a choice.
        ErrorDialogType errorType = (ErrorDialogType) state.error.type;
        // 一部のエラーは再試行せず、エラー表示を解除するだけにする
        boolean canRetry;
        // A null error type counts as retryable. Ordinals 6, 10 to 13 and 15 only clear the error
        // and reset reading, with no new read.
        if (errorType != null) {
            int ordinal = errorType.ordinal();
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
        // A retry renders the updated state first and then queues FlowTask with argument 2 on the
        // background executor.
        if (canRetry) {
            ((SessionUseCase) controller.useCases.retryReading).execute();
            controller.render(state);
            TaskExecutor executor = controller.executor;
            FlowTask task = new FlowTask(controller, 2);
            ((BackgroundTaskExecutor) executor).execute(task);
        } else {
            // This is the same clearing sequence as clearError.
            state.error = null;
            ((SessionUseCase) controller.useCases.clearError).execute();
            ((ResetUseCase) controller.useCases.resetReading).execute();
            controller.render(state);
        }
    }

    @Override
    public final void showResidenceCardStep(ResidenceCardStep step) {
        // The step ordinal decides which child view shows: 0 intro, 1 input, 2 guide, 5 notice.
        // Other ordinals leave visibility unchanged, but still set the label and the step.
        Runnable updateTask = new Runnable() {
            @Override
            public final void run() {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                HeaderContent header = step.header;
                HeaderUpdater headerUpdater = new HeaderUpdater(fragment, header);
                Activity activity1 = fragment.getActivity();
                if (activity1 != null) {
                    activity1.runOnUiThread(headerUpdater);
                }
                ChipVerificationFragment.this.residenceCardView.setVisibility(View.VISIBLE);
                ChipResidenceCardView cardView = ChipVerificationFragment.this.residenceCardView;
                cardView.nextButton.setEnabled(true);
                int ordinal = step.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 5) {
                                cardView.noticeView.setVisibility(View.VISIBLE);
                                cardView.introView.setVisibility(View.GONE);
                                cardView.guideView.setVisibility(View.GONE);
                                cardView.inputDataView.setVisibility(View.GONE);
                            }
                        } else {
                            cardView.guideView.setVisibility(View.VISIBLE);
                            cardView.introView.setVisibility(View.GONE);
                            cardView.inputDataView.setVisibility(View.GONE);
                            cardView.noticeView.setVisibility(View.GONE);
                        }
                    } else {
                        cardView.inputDataView.setVisibility(View.VISIBLE);
                        cardView.introView.setVisibility(View.GONE);
                        cardView.guideView.setVisibility(View.GONE);
                        cardView.noticeView.setVisibility(View.GONE);
                        ChipResidenceCardInputDataView inputDataView = cardView.inputDataView;
                        // When the input step shows, Next is re-enabled only if the field already
                        // holds text. This overrides the unconditional enable above.
                        inputDataView.listener.setNextButtonEnabled(inputDataView.inputField.getText().length() > 0);
                    }
                } else {
                    cardView.introView.setVisibility(View.VISIBLE);
                    cardView.guideView.setVisibility(View.GONE);
                    cardView.inputDataView.setVisibility(View.GONE);
                    cardView.noticeView.setVisibility(View.GONE);
                }
                cardView.nextButton.label.setText(step.buttonTextRes);
                // The scroll reset and the listener callback happen only when the step changes.
                // Re-showing the same step keeps the scroll position and does not notify the flow
                // again.
                if (cardView.currentStep != step) {
                    cardView.currentStep = step;
                    cardView.scrollView.scrollTo(0, 0);
                    // The listener is the one set in bindViews, so this calls back into the flow
                    // controller.
                    cardView.viewUpdatedListener.onViewUpdated(step);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(updateTask);
        }
    }

    @Override
    public final void showNfcErrorDialog(NfcErrorType errorType) {
        FragmentUtils.runWithFragmentManager(this, new FragmentManagerAction() {
            @Override
            public final void run(Activity activity, FragmentManager fragmentManager) {
                ChipNfcErrorDialogFragment dialog = new ChipNfcErrorDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", errorType.name());
                dialog.setArguments(bundle);
                dialog.showDialog(fragmentManager);
            }
        });
    }

    @Override
    public final void showRestartDialog(RestartReason reason) {
        // Unlike the other dialogs, this one is shown through postWithFragmentManager.
        FragmentUtils.postWithFragmentManager(this, new FragmentManagerAction() {
            @Override
            public final void run(Activity activity, FragmentManager fragmentManager) {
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
        NfcViewModel model = viewModel;
        // viewModel is null when the activity does not implement ResultCallback, and then the
        // intent is ignored.
        if (model == null) {
            return;
        }
        model.handleIntent(intent);
        CardFlowController controller = flowController;
        TaskExecutor executor = controller.executor;
        IntentTask intentTask = new IntentTask(controller);
        ((BackgroundTaskExecutor) executor).execute(intentTask);
    }

    @Override
    public final void showDriverLicenseStep(DriverLicenseStep step) {
        Runnable updateTask = new Runnable() {
            @Override
            public final void run() {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                HeaderContent header = step.header;
                HeaderUpdater headerUpdater = new HeaderUpdater(fragment, header);
                Activity activity1 = fragment.getActivity();
                if (activity1 != null) {
                    activity1.runOnUiThread(headerUpdater);
                }
                ChipVerificationFragment.this.driverLicenseView.setVisibility(View.VISIBLE);
                ChipDriverLicenseView cardView = ChipVerificationFragment.this.driverLicenseView;
                cardView.nextButton.setEnabled(true);
                int ordinal = step.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            cardView.guideView.setVisibility(View.VISIBLE);
                            cardView.introView.setVisibility(View.GONE);
                            cardView.pinInputView.setVisibility(View.GONE);
                        }
                    } else {
                        cardView.pinInputView.setVisibility(View.VISIBLE);
                        cardView.introView.setVisibility(View.GONE);
                        cardView.guideView.setVisibility(View.GONE);
                        ChipDriverLicenseInputPinView pinInputView = cardView.pinInputView;
                        ChipDriverLicenseInputPinView.PinInputListener listener = pinInputView.listener;
                        boolean enabled = !(TextUtils.isEmpty(pinInputView.firstPinField.getInputFieldText())
                                || TextUtils.isEmpty(pinInputView.secondPinField.getInputFieldText()));
                        ((ChipDriverLicenseView) listener).nextButton.setEnabled(enabled);
                    }
                } else {
                    cardView.introView.setVisibility(View.VISIBLE);
                    cardView.guideView.setVisibility(View.GONE);
                    cardView.pinInputView.setVisibility(View.GONE);
                }
                cardView.nextButton.label.setText(step.buttonTextRes);
                // As with the other card views, the scroll reset and the callback only happen on a
                // step change.
                if (cardView.currentStep != step) {
                    cardView.currentStep = step;
                    cardView.scrollView.scrollTo(0, 0);
                    cardView.viewUpdatedListener.onViewUpdated(step);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(updateTask);
        }
    }

    @Override
    public final void onReadFailure(ChipFailure failure) {
        flowController.onFailure(failure);
    }

    @Override
    public final void onReadingStarted() {
        // 何もしない
    }

    @Override
    public final void onNonFatalFailure(ChipFailure failure) {
        // フローには通知しない
    }

    @Override
    public final void showMyNumberCardStep(MyNumberCardStep step) {
        Runnable updateTask = new Runnable() {
            @Override
            public final void run() {
                ChipVerificationFragment fragment = ChipVerificationFragment.this;
                HeaderContent header = step.header;
                HeaderUpdater headerUpdater = new HeaderUpdater(fragment, header);
                Activity activity1 = fragment.getActivity();
                if (activity1 != null) {
                    activity1.runOnUiThread(headerUpdater);
                }
                ChipVerificationFragment.this.myNumberCardView.setVisibility(View.VISIBLE);
                ChipMyNumberCardView cardView = ChipVerificationFragment.this.myNumberCardView;
                cardView.nextButton.setEnabled(true);
                int ordinal = step.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            cardView.guideView.setVisibility(View.VISIBLE);
                            cardView.introView.setVisibility(View.GONE);
                            cardView.inputView.setVisibility(View.GONE);
                        }
                    } else {
                        cardView.inputView.setVisibility(View.VISIBLE);
                        cardView.introView.setVisibility(View.GONE);
                        cardView.guideView.setVisibility(View.GONE);
                        cardView.inputView.updateNextButtonState();
                    }
                } else {
                    cardView.introView.setVisibility(View.VISIBLE);
                    cardView.guideView.setVisibility(View.GONE);
                    cardView.inputView.setVisibility(View.GONE);
                }
                cardView.nextButton.label.setText(step.buttonTextRes);
                if (cardView.currentStep != step) {
                    cardView.currentStep = step;
                    cardView.scrollView.scrollTo(0, 0);
                    cardView.viewUpdatedListener.onViewUpdated(step);
                }
            }
        };
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(updateTask);
        }
    }

    @Override
    public final void selectReadOption(int option) {
        NfcViewModel model = viewModel;
        ((CardReader) model.cardReader).readOption = option;
        viewModel.startReading();
    }

    @Override
    public final void cancelAfterError() {
        CardFlowController controller = flowController;
        ((SessionUseCase) controller.useCases.currentState).holder.state.error = null;
        controller.resultCallback.onResult(StepResult.CANCEL);
    }

    @Override
    public final void restoreUncaughtHandler() {
        Thread.UncaughtExceptionHandler handler = defaultExceptionHandler;
        // A null saved handler is left in place, so the handler installed here stays active. Id 3
        // is unregistered either way.
        if (handler != null) {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        ExceptionHandlers.unregister(3);
    }

    @Override
    public final void onScanFailure(ChipFailure failure) {
        flowController.onFailure(failure);
    }
}
