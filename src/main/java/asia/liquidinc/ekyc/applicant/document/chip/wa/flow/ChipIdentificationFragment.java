package asia.liquidinc.ekyc.applicant.document.chip.wa.flow;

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

import app.chip.AuthResultKt;
import app.chip.CardErrorType;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.ChipErrorType;
import app.chip.ChipFatalDialogFragment;
import app.chip.ChipPinForgotDialog;
import app.chip.ChipReadState;
import app.chip.ChipReadPresenter;
import app.chip.ChipRestartDialogFragment;
import app.chip.ErrorCode2;
import app.chip.ErrorKind;
import app.chip.EventLogger;
import app.chip.IdentifyScreenStep;
import app.chip.IntentResultListener;
import app.chip.NextInfo;
import app.chip.PinSession;
import app.chip.QuitDialogFragment;
import app.chip.QuitDialogType;
import app.chip.ResultCode2;
import app.chip.VerificationListener;
import app.nfc.NfcForegroundDispatcher;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipHeaderView;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberCardView;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipReadingDialogFragment;
import jp.co.jaldevik.my.R;

/**
 * The chip identification screen (WA, My Number card): the header, the card view's three screens
 * (reading guideline, PIN input, reading explanations) over a {@link ChipIdentificationFlow}, and
 * the NFC foreground dispatch while the card is awaited. NFC turned off shows the restart dialog
 * (NFC settings link, retry or cancel); back, the forgotten-PIN link and any other failed check end
 * the flow with CANCEL through the host's {@link VerificationListener}. The card held to the phone
 * is read and its signature sent ({@link MyNumberSignatureRead}); success ends the flow with OK, a
 * read error shows its restart dialog or the fatal dialog; a lost or failed card connection shows
 * the card's NFC error dialog, whose OK waits for the card again.
 */
public class ChipIdentificationFragment extends Fragment implements ChipRestartDialogFragment.ChipRestartListener,
        IntentResultListener, MyNumberSignatureRead.Listener, ChipFatalDialogFragment.ChipFatalDialogListener,
        ChipReadingDialogFragment.Listener, QuitDialogFragment.ConfirmDialogListener, ChipPinForgotDialog.ForgotListener,
        ChipNfcErrorDialogFragment.DismissListener {
    public ChipIdentificationFlow flow;
    public VerificationListener host;
    public ChipHeaderView headerView;
    public ChipMyNumberCardView myNumberCardView;
    public OnBackPressedCallback backPressedCallback;
    public final NfcForegroundDispatcher nfcDispatcher = new NfcForegroundDispatcher();
    /** Failed PIN attempts of this screen's card. */
    public final PinSession pinSession = new PinSession();
    /** A card read is running; further tags wait for it. */
    public boolean reading;
    /** Shown while the card is read. */
    public ChipReadingDialogFragment readingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (flow == null) {
            flow = new ChipIdentificationFlow(new ChipReadPresenter(AuthResultKt.eventLogger(context.getApplicationContext())));
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof VerificationListener) {
            host = (VerificationListener) activity;
        } else if (activity != null) {
            ((EventLogger) flow.presenter.logMarker).logError("OnAttachError", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chip_identification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = view.findViewById(R.id.liquid_header_view);
        headerView.setBackButtonListener(v -> confirmQuit());
        myNumberCardView = view.findViewById(R.id.liquid_chip_my_number_card_view);
        myNumberCardView.setNextButtonListener(v -> next());
        myNumberCardView.setPinForgotButtonListener(v -> new ChipPinForgotDialog().showIfAbsent(getParentFragmentManager()));
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmQuit();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);

        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(requireContext());
        flow.start(requireArguments().getInt("liquid_document_type"), adapter != null, adapter != null && adapter.isEnabled());
        render();
    }

    @Override
    public void onChipRestartAction(ChipErrorType error) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(requireContext());
        flow.restart(requireArguments().getInt("liquid_document_type"), adapter != null, adapter != null && adapter.isEnabled());
        render();
    }

    @Override
    public void onChipRestartConfirmed() {
        cancel();
    }

    /** A tag was held to the phone: while the card is awaited, it is read with the PIN entered. */
    @Override
    public void accept(Intent intent) {
        if (reading || !flow.isWaitingForCard()) {
            return;
        }
        reading = true;
        showReadingDialog(ChipReadState.READ_WAITING);
        new Thread(new MyNumberSignatureRead(requireContext().getApplicationContext(), intent, flow.state().token,
                requireArguments().getString("target_data_key"), pinSession, this)).start();
    }

    @Override
    public void onChipRead(ErrorCode2 error, int status) {
        reading = false;
        if (readingDialog != null) {
            readingDialog.dismissAllowingStateLoss();
            readingDialog = null;
        }
        if (error == null) {
            flow.state().completed = true;
            if (host != null) {
                host.onStarted(ResultCode2.OK);
            }
            return;
        }
        flow.phases.fail(error, status);
        // A wrong PIN with attempts left has the identification's own dialog.
        ChipErrorType restart = error == ErrorCode2.CHIP_PIN_LOCKED_NUMBER ? ChipErrorType.WA_CHIP_PIN_ERROR_MY_NUMBER_LOCKED
                : ChipErrorType.fromErrorInfo(flow.state());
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
            ChipFatalDialogFragment.newInstance(ErrorKind.fromResult(flow.state())).showIfAbsent(getParentFragmentManager());
        }
    }

    /** Shows the reading dialog in the given state, in place of the one shown before. */
    public void showReadingDialog(ChipReadState state) {
        if (readingDialog != null) {
            readingDialog.dismissAllowingStateLoss();
        }
        readingDialog = new ChipReadingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("viewModel", state.name());
        readingDialog.setArguments(arguments);
        readingDialog.show(getParentFragmentManager(), ChipReadingDialogFragment.class.getName());
    }

    /** The NFC error dialog's OK: the error is cleared and the card is awaited again. */
    @Override
    public void onErrorDialogConfirmed() {
        flow.state().error = null;
        render();
    }

    /** Back asks whether to quit the identification. */
    public void confirmQuit() {
        QuitDialogFragment dialog = new QuitDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", QuitDialogType.QUIT_IDENTIFY_CHIP.name());
        dialog.setArguments(arguments);
        dialog.showIfAbsent(getParentFragmentManager());
    }

    /** Quitting confirmed: the flow ends. */
    @Override
    public void onDialogAction(QuitDialogType quitDialogType) {
        cancel();
    }

    /** Quitting not confirmed: the screen stays. */
    @Override
    public void onConfirm() {
    }

    /** The PIN is forgotten: recorded as the reason, then the flow ends. */
    @Override
    public void onForgotClick() {
        flow.phases.fail(ErrorCode2.CHIP_FORGOT_PIN, -1);
        cancel();
    }

    /** The reading dialog's cancel: the flow ends. */
    @Override
    public void onCancelRequested() {
        cancel();
    }

    /** The fatal dialog was confirmed: the flow ends. */
    @Override
    public void onAction() {
        cancel();
    }

    public void next() {
        NextInfo info = myNumberCardView.getNextInfo();
        flow.next(info == null ? null : info.infoText);
        render();
    }

    public void cancel() {
        if (host != null) {
            host.onStarted(ResultCode2.CANCEL);
        }
    }

    /** Shows the flow's screen; without one (a failed check) the error's dialog, or the flow ends. */
    public void render() {
        IdentifyScreenStep step = flow.screenStep();
        if (step == null) {
            if (flow.state().error != null && flow.state().error.code == ErrorCode2.DISABLE_NFC) {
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
        cardView.state = step;
        cardView.explanationFirstView.setVisibility(step.ordinal() == 0 ? View.VISIBLE : View.GONE);
        cardView.inputDataView.setVisibility(step.ordinal() == 1 ? View.VISIBLE : View.GONE);
        cardView.readGuidelineView.setVisibility(step.ordinal() >= 2 ? View.VISIBLE : View.GONE);
        cardView.nextButton.buttonTextView.setText(step.labelRes);
        // The PIN screen lets the applicant go on only with a valid PIN; reading needs the card.
        cardView.nextButton.setEnabled(step.ordinal() == 1 ? cardView.inputDataView.pinValid : !flow.isWaitingForCard());
        headerView.titleTextView.setText(step.ordinal() == 1 ? R.string.liquid_identify_inputpin_screen_title
                : R.string.liquid_identify_chip1_screen_title);
        if (flow.isWaitingForCard()) {
            nfcDispatcher.enableForeground(requireActivity());
            if (readingDialog == null) {
                // The applicant is asked to hold the card to the phone.
                showReadingDialog(ChipReadState.READ_START);
            }
        }
    }
}
