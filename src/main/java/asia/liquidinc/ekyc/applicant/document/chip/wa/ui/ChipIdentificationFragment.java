/*
 * Connects Android lifecycle and dialog callbacks to a ChipIdentificationFlow presenter. onAttach
 * builds the presenter and binds the host activity as its flowSource; onViewCreated finds the
 * views, starts the flow and calls updateView. updateView picks the step panel and, while a card
 * is awaited, enables foreground NFC dispatch and shows the reading dialog. A tag intent reaches
 * accept, which starts a background read guarded by the reading flag; onChipRead clears the flag
 * and either completes the flow or shows an error dialog. The dialog callbacks clear the error,
 * restart the flow or end it with CANCEL, and onResult turns the outcome into a KPI event.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import jp.co.jaldevik.my.R;

import app.chip.ActionClickListener;
import app.chip.AuthResultKt;
import app.chip.BiometricManager;
import app.chip.CardErrorType;
import app.chip.ChipErrorType;
import app.chip.ChipFatalDialogFragment;
import app.chip.ChipNextClickListener;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.ChipPinForgotDialog;
import app.chip.ChipReadPresenter;
import app.chip.ChipReadState;
import app.chip.ChipRestartDialogFragment;
import app.chip.ChipScreenClickListener;
import app.chip.DocumentType2;
import app.chip.ErrorCode2;
import app.chip.ErrorKind;
import app.chip.EventLogger;
import app.chip.IdentifyScreenStep;
import app.chip.IntentResultListener;
import app.chip.KeyValuePair;
import app.chip.KpiLog;
import app.chip.PinSession;
import app.chip.ProcessState;
import app.chip.ProcessorRegistry;
import app.chip.ProgressDialogFragment;
import app.chip.QuitDialogFragment;
import app.chip.QuitDialogType;
import app.chip.ResultCode2;
import app.chip.StepError;
import app.chip.StepMachine;
import app.chip.UiCrashHandler;
import app.chip.VerificationListener;
import app.nfc.NfcForegroundDispatcher;
import asia.liquidinc.ekyc.applicant.document.chip.wa.flow.ChipIdentificationFlow;
import asia.liquidinc.ekyc.applicant.document.chip.wa.flow.MyNumberSignatureRead;
import chip.ResultObserver;

/**
 * Screen that drives reading an IC card chip (WA, My Number card): it wires the
 * {@link ChipIdentificationFlow}, forwards card, dialog and intent events to it, and reports the
 * outcome to the KPI log. The card held to the phone is read on its own thread
 * ({@link MyNumberSignatureRead}).
 */
public class ChipIdentificationFragment extends Fragment implements MyNumberSignatureRead.Listener, ResultObserver, IntentResultListener, ChipReadingDialogFragment.Listener, ChipNfcErrorDialogFragment.DismissListener, QuitDialogFragment.ConfirmDialogListener, ChipRestartDialogFragment.ChipRestartListener, ChipFatalDialogFragment.ChipFatalDialogListener, ChipPinForgotDialog.ForgotListener {
    public static final int index = 0;
    /**
     * Created once in onAttach and null before the first attach, so every method that dereferences
     * it needs the fragment attached.
     */
    public ChipIdentificationFlow presenter;
    /**
     * Registered in onActivityCreated; onDestroy removes it and expects it to be non-null by then.
     */
    public BackPressedCallback backPressedCallback;
    /**
     * Created in onAttach only when the host is a VerificationListener; while null, accept drops
     * every tag and updateView never enables foreground dispatch.
     */
    public NfcForegroundDispatcher readerSession;
    /**
     * Both views are looked up in onViewCreated when a root view exists, replacing any references
     * from an earlier view.
     */
    public ChipHeaderView headerView;
    public ChipMyNumberCardView myNumberCardView;
    /**
     * The reading dialog currently shown, or null; onChipRead dismisses and clears it, which lets
     * updateView show READ_START again on a retry.
     */
    public ChipReadingDialogFragment readingDialog;
    public ProgressDialogFragment progressDialog;
    public final BiometricManager logger = BiometricManager.getBiometricManager();
    /** Failed PIN attempts of this screen's card. */
    public final PinSession pinSession = new PinSession();
    /** A card read is running; further tags wait for it. */
    public boolean reading;
    /**
     * Captured when the fragment object is constructed, before onResume swaps in a UiCrashHandler,
     * so onPause can put the earlier default back.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public final void onResult(ResultCode2 resultCode) {
        // Both branches end with the same StepMachine call on the inner presenter; only the KPI
        // event differs: OK logs wa91 with an empty pair, anything else logs wa99 with an
        // errorCode.
        if (resultCode == ResultCode2.OK) {
            ChipIdentificationFlow readPresenter = presenter;
            EventLogger analyticsLogger = (EventLogger) readPresenter.presenter.logMarker;
            KeyValuePair param = new KeyValuePair(null, null);
            analyticsLogger.logKpi(new KpiLog("eventId", "wa91", param));
            new StepMachine(readPresenter.presenter, 4).process();
        } else {
            ChipIdentificationFlow readPresenter = presenter;
            EventLogger analyticsLogger = (EventLogger) readPresenter.presenter.logMarker;
            ProcessState restartState = readPresenter.state();
            StepError errorDetail = restartState.error;
            // Maps the reading error to the code reported to the KPI log
            String errorCode;
            if (errorDetail == null) {
                errorCode = "SE80001";
            } else {
                // Keyed on the error code's ordinal, so reordering ErrorCode2's constants changes
                // the mapping. For example, ordinals 17 and 28 both give SE10002, 30 and 31 give
                // SE20001, 54 and 61 give SE90004, and an unlisted ordinal such as 5 falls to the
                // default SE90000.
                switch (errorDetail.code.ordinal()) {
                    case 3:
                        errorCode = "SE22001";
                        break;
                    case 16:
                        errorCode = "SE10001";
                        break;
                    case 17:
                    case 28:
                        errorCode = "SE10002";
                        break;
                    case 18:
                        errorCode = "SE10012";
                        break;
                    case 19:
                        errorCode = "SE10011";
                        break;
                    case 20:
                        errorCode = "SE10021";
                        break;
                    case 21:
                        errorCode = "SE10022";
                        break;
                    case 23:
                        errorCode = "SE90001";
                        break;
                    case 24:
                        errorCode = "SE94002";
                        break;
                    case 25:
                        errorCode = "SE94003";
                        break;
                    case 26:
                        errorCode = "SE94004";
                        break;
                    case 27:
                        errorCode = "SE99999";
                        break;
                    case 29:
                        errorCode = "SE90003";
                        break;
                    case 30:
                    case 31:
                        errorCode = "SE20001";
                        break;
                    case 38:
                        errorCode = "SE91018";
                        break;
                    case 39:
                        // Ordinal 39 also logs a separate wa59 event carrying errorKpiCode
                        // IC21205, but only when the document kind's ordinal is 1; the wa99 event
                        // below is logged either way.
                        KpiLog kpiRecord = null;
                        if (restartState.documentKind.ordinal() == 1) {
                            KeyValuePair kpiParam = new KeyValuePair("errorKpiCode", "IC21205");
                            kpiRecord = new KpiLog("eventId", "wa59", kpiParam);
                        }
                        if (kpiRecord != null) {
                            analyticsLogger.logKpi(kpiRecord);
                        }
                        errorCode = "SE21205";
                        break;
                    case 40:
                        errorCode = "SE99998";
                        break;
                    case 49:
                        // Unlike the case above, the kind is compared to the constant itself: a My
                        // Number card gives SE91025, and any other kind gets the same value as the
                        // default.
                        if (restartState.documentKind == DocumentType2.MY_NUMBER_CARD) {
                            errorCode = "SE91025";
                        } else {
                            errorCode = "SE90000";
                        }
                        break;
                    case 54:
                    case 61:
                        errorCode = "SE90004";
                        break;
                    case 62:
                        errorCode = "SE91021";
                        break;
                    case 63:
                        errorCode = "SE24001";
                        break;
                    case 64:
                        errorCode = "SE25001";
                        break;
                    case 65:
                        errorCode = "SE25011";
                        break;
                    case 66:
                        errorCode = "SE91031";
                        break;
                    default:
                        errorCode = "SE90000";
                        break;
                }
            }
            KeyValuePair param = new KeyValuePair("errorCode", errorCode);
            analyticsLogger.logKpi(new KpiLog("eventId", "wa99", param));
            new StepMachine(readPresenter.presenter, 4).process();
        }
    }

    @Override
    public final void onAction() {
        // Reports CANCEL directly, without the quit dialog that a system back press shows; unlike
        // cancel, it does not check that flowSource was set.
        presenter.flowSource.onStarted(ResultCode2.CANCEL);
    }

    @Override
    public final void onForgotClick() {
        ChipIdentificationFlow readPresenter = presenter;
        Objects.requireNonNull(readPresenter);
        // The error is recorded with status -1 before CANCEL is sent, so the state already names
        // it when the flow source reacts.
        readPresenter.phases.fail(ErrorCode2.CHIP_FORGOT_PIN, -1);
        readPresenter.flowSource.onStarted(ResultCode2.CANCEL);
    }

    /** The reading dialog's cancel: the flow ends. */
    @Override
    public final void onCancelRequested() {
        cancel();
    }

    @Override
    public final void onErrorDialogConfirmed() {
        // Retry clears the error before refreshing, so the view redraws without the error dialog
        // and the card is awaited again.
        ChipIdentificationFlow readPresenter = presenter;
        ProcessState restartState = readPresenter.state();
        restartState.error = null;
        updateView();
    }

    /** A read error shows its restart dialog, the card's NFC error dialog or the fatal dialog. */
    @Override
    public final void onChipRead(ErrorCode2 error, int status) {
        // Cleared first, so that a later tag can start a new read once this one has reported back.
        reading = false;
        if (readingDialog != null) {
            readingDialog.dismissAllowingStateLoss();
            readingDialog = null;
        }
        // Success marks the state completed before the flow source receives OK.
        if (error == null) {
            presenter.state().completed = true;
            presenter.flowSource.onStarted(ResultCode2.OK);
            return;
        }
        // The error and status go into the state before a dialog is chosen, because
        // ChipErrorType.fromErrorInfo is given that state.
        presenter.phases.fail(error, status);
        // A wrong PIN with attempts left has the identification's own dialog.
        ChipErrorType restart = error == ErrorCode2.CHIP_PIN_LOCKED_NUMBER ? ChipErrorType.WA_CHIP_PIN_ERROR_MY_NUMBER_LOCKED
                : ChipErrorType.fromErrorInfo(presenter.state());
        // Connection and card-read failures always get the NFC error dialog, ahead of any restart
        // type computed above. Each dialog receives its enum constant's name under the "name"
        // argument.
        if (error == ErrorCode2.CHIP_FAILURE_CONNECTION_ERROR || error == ErrorCode2.CHIP_FAILURE_READ_CARD) {
            ChipNfcErrorDialogFragment dialog = new ChipNfcErrorDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("name", CardErrorType.MY_NUMBER_CARD.name());
            dialog.setArguments(arguments);
            dialog.showIfAbsent(getParentFragmentManager());
        } else if (restart != null) {
            ChipRestartDialogFragment dialog = new ChipRestartDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("name", restart.name());
            dialog.setArguments(arguments);
            dialog.showIfAbsent(getParentFragmentManager());
        } else {
            // The error has no restart type, so only the fatal dialog is left.
            showFatalError();
        }
    }

    @Override
    public final void onConfirm() {
        Objects.requireNonNull(presenter);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Back presses ask whether to quit instead of popping the fragment; the callback is
        // removed in onDestroy.
        this.backPressedCallback = new BackPressedCallback(this, true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressedCallback);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is built only once, so it survives re-attachment.
        if (this.presenter == null) {
            Context applicationContext = context.getApplicationContext();
            this.presenter = new ChipIdentificationFlow(new ChipReadPresenter(AuthResultKt.eventLogger(applicationContext)));
        }
        // Without an activity, neither branch runs and flowSource keeps its earlier value.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Only a VerificationListener host gets an NFC dispatcher and becomes the flow source.
            // Any other host logs OnAttachError, records UNEXPECTED with status -1 and shows the
            // fatal dialog, leaving readerSession null.
            if (activity instanceof VerificationListener) {
                this.readerSession = new NfcForegroundDispatcher();
                ChipIdentificationFlow readPresenter = this.presenter;
                VerificationListener verificationListener = (VerificationListener) activity;
                readPresenter.flowSource = verificationListener;
            } else {
                ChipIdentificationFlow readPresenter = this.presenter;
                Objects.requireNonNull(logger);
                ((EventLogger) readPresenter.presenter.logMarker).logError("OnAttachError", "");
                readPresenter.phases.fail(ErrorCode2.UNEXPECTED, -1);
                showFatalError();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_chip_identification, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        this.backPressedCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Objects.requireNonNull(logger);
        // A null saved handler leaves the UiCrashHandler set in onResume as the default.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = previousExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
        // Undoes the registration under the same key 3 that onResume makes.
        ProcessorRegistry.clearUncaughtExceptionHandler(3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Objects.requireNonNull(logger);
        // While the fragment is resumed, uncaught exceptions on any thread go to a UiCrashHandler
        // bound to this fragment; onPause undoes both registrations.
        UiCrashHandler uiCrashHandler = new UiCrashHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(uiCrashHandler);
        ProcessorRegistry.setUncaughtExceptionHandler(3, uiCrashHandler);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = requireArguments();
        // requireArguments throws if no bundle was set; getInt returns 0 when the key is absent.
        int documentType = arguments.getInt("liquid_document_type");
        ChipIdentificationFlow readPresenter = this.presenter;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(requireContext());
        // False on devices without NFC. The third start argument is true only when an adapter
        // exists and is switched on, and the && keeps isEnabled from being called on a null
        // adapter.
        boolean hasValidReader = adapter != null;
        ChipIdentificationFragment fragment = this;
        View rootView = fragment.getView();
        // getView returns the view that onCreateView inflated, so on a normal creation the
        // listeners are attached.
        if (rootView != null) {
            (fragment.headerView = (ChipHeaderView) rootView.findViewById(R.id.liquid_header_view)).setBackButtonListener(new ActionClickListener(fragment));
            (fragment.myNumberCardView = (ChipMyNumberCardView) rootView.findViewById(R.id.liquid_chip_my_number_card_view))
                    .setNextButtonListener(new ChipNextClickListener(fragment));
            fragment.myNumberCardView.setPinForgotButtonListener(new ChipScreenClickListener(fragment));
            fragment.myNumberCardView.setOnViewUpdatedListener(new ViewUpdateListener(fragment));
            fragment.progressDialog = new ProgressDialogFragment();
        }
        // The start step runs with the document type and reader availability, then the state is
        // drawn.
        readPresenter.start(documentType, hasValidReader, hasValidReader && adapter.isEnabled());
        updateView();
    }

    @Override
    public final void onDialogAction(QuitDialogType quitDialogType) {
        ChipIdentificationFlow readPresenter = this.presenter;
        ProcessState restartState = readPresenter.state();
        // Only ordinal 1 of QuitDialogType acts: it marks the quit and ends the flow.
        if (quitDialogType.ordinal() == 1) {
            restartState.quitConfirmed = true;
            readPresenter.flowSource.onStarted(ResultCode2.CANCEL);
        }
    }

    @Override
    public final void onChipRestartAction(ChipErrorType chipErrorType) {
        ChipIdentificationFlow readPresenter = this.presenter;
        ProcessState restartState = readPresenter.state();
        ErrorCode2 errorCode = restartState.error.code;
        boolean restartable;
        if (errorCode != null) {
            // Errors with ordinals 6, 10-13 and 15 cannot be retried by restarting: the error is
            // cleared and the view kept. Every other error, or a null code, resets the state and
            // starts the flow again.
            switch (errorCode.ordinal()) {
                case 6:
                case 10:
                case 11:
                case 12:
                case 13:
                case 15:
                    restartable = false;
                    break;
                default:
                    restartable = true;
                    break;
            }
        } else {
            restartable = true;
        }
        if (restartable) {
            // Restarting reads the document type and NFC state again, so an adapter switched on
            // while the dialog was open is taken into account.
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(requireContext());
            readPresenter.restart(requireArguments().getInt("liquid_document_type"), adapter != null, adapter != null && adapter.isEnabled());
            updateView();
        } else {
            restartState.error = null;
            updateView();
        }
    }

    /** A tag was held to the phone: while the card is awaited, it is read with the PIN entered. */
    @Override
    public final void accept(Intent intent) {
        NfcForegroundDispatcher chipReaderSession = this.readerSession;
        // A null dispatcher means the host was not a VerificationListener, so the tag is dropped.
        if (chipReaderSession == null) {
            Objects.requireNonNull(logger);
            return;
        }
        // A read already running, or a flow step that is not waiting for a card, drops the tag, so
        // overlapping taps do not start a second read.
        if (reading || !presenter.isWaitingForCard()) {
            return;
        }
        // Set before the thread starts; in this class only onChipRead clears it.
        reading = true;
        showReadingDialog(ChipReadState.READ_WAITING);
        // The read receives the application context, the tag intent, the state's token, the
        // target_data_key argument and the shared pinSession, and reports back through the
        // Listener interface that this fragment implements.
        new Thread(new MyNumberSignatureRead(requireContext().getApplicationContext(), intent, presenter.state().token,
                requireArguments().getString("target_data_key"), pinSession, this)).start();
    }

    @Override
    public final void onChipRestartConfirmed() {
        ChipIdentificationFlow readPresenter = this.presenter;
        readPresenter.state().error = null;
        readPresenter.flowSource.onStarted(ResultCode2.CANCEL);
    }

    /** Shows the fatal dialog of the flow's error. */
    public void showFatalError() {
        ChipFatalDialogFragment.newInstance(ErrorKind.fromResult(presenter.state())).showIfAbsent(getParentFragmentManager());
    }

    /** Shows the reading dialog in the given state, in place of the one shown before. */
    public void showReadingDialog(ChipReadState state) {
        // The old dialog is dismissed with state loss allowed, so that replacing it after the
        // state has been saved does not throw.
        if (readingDialog != null) {
            readingDialog.dismissAllowingStateLoss();
        }
        readingDialog = new ChipReadingDialogFragment();
        Bundle arguments = new Bundle();
        // The dialog receives the read state as its enum name under "viewModel".
        arguments.putString("viewModel", state.name());
        readingDialog.setArguments(arguments);
        readingDialog.show(getParentFragmentManager(), ChipReadingDialogFragment.class.getName());
    }

    /** Back asks whether to quit the identification. */
    public void confirmQuit() {
        QuitDialogFragment dialog = new QuitDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", QuitDialogType.QUIT_IDENTIFY_CHIP.name());
        dialog.setArguments(arguments);
        dialog.showIfAbsent(getParentFragmentManager());
    }

    public void cancel() {
        // The null check makes this a no-op until onAttach has bound a VerificationListener host.
        if (presenter.flowSource != null) {
            presenter.flowSource.onStarted(ResultCode2.CANCEL);
        }
    }

    /** Shows the flow's screen; without one (a failed check) the error's dialog, or the flow ends. */
    public void updateView() {
        IdentifyScreenStep step = presenter.screenStep();
        if (step == null) {
            // Only DISABLE_NFC offers the restart dialog here; a null step with any other error,
            // or with none, ends the flow with CANCEL.
            if (presenter.state().error != null && presenter.state().error.code == ErrorCode2.DISABLE_NFC) {
                ChipRestartDialogFragment dialog = new ChipRestartDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("name", ChipErrorType.WA_DISABLE_NFC.name());
                dialog.setArguments(arguments);
                dialog.showIfAbsent(getParentFragmentManager());
            } else {
                cancel();
            }
            return;
        }
        ChipMyNumberCardView cardView = myNumberCardView;
        // Step ordinals pick the panel: 0 shows the explanation, 1 the PIN input, and 2 and above
        // the read guide. For example, ordinal 3 shows only the guide under the chip1 title.
        cardView.state = step;
        cardView.explanationFirstView.setVisibility(step.ordinal() == 0 ? View.VISIBLE : View.GONE);
        cardView.inputDataView.setVisibility(step.ordinal() == 1 ? View.VISIBLE : View.GONE);
        cardView.readGuidelineView.setVisibility(step.ordinal() >= 2 ? View.VISIBLE : View.GONE);
        cardView.nextButton.buttonTextView.setText(step.labelRes);
        // The PIN screen lets the applicant go on only with a valid PIN; reading needs the card.
        cardView.nextButton.setEnabled(step.ordinal() == 1 ? cardView.inputDataView.pinValid : !presenter.isWaitingForCard());
        headerView.titleTextView.setText(step.ordinal() == 1 ? R.string.liquid_identify_inputpin_screen_title
                : R.string.liquid_identify_chip1_screen_title);
        // Foreground dispatch is enabled on every refresh while a card is awaited, but a reading
        // dialog is only created when none is shown, so a refresh keeps the dialog already on
        // screen.
        if (presenter.isWaitingForCard() && readerSession != null) {
            readerSession.enableForeground(requireActivity());
            if (readingDialog == null) {
                // The applicant is asked to hold the card to the phone.
                showReadingDialog(ChipReadState.READ_START);
            }
        }
    }

    /**
     * Registered as enabled, so every back press goes to confirmQuit instead of the default back
     * handling until onDestroy removes the callback.
     */
    public static class BackPressedCallback extends OnBackPressedCallback {
        private final ChipIdentificationFragment fragment;

        public BackPressedCallback(ChipIdentificationFragment fragment, boolean enabled) {
            super(enabled);
            this.fragment = fragment;
        }

        @Override
        public final void handleOnBackPressed() {
            this.fragment.confirmQuit();
        }
    }
}
