package asia.liquidinc.ekyc.applicant.document.chip.wa.flow;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chip.AuthResultKt;
import app.chip.ChipErrorType;
import app.chip.ChipReadPresenter;
import app.chip.ChipRestartDialogFragment;
import app.chip.ErrorCode2;
import app.chip.EventLogger;
import app.chip.IdentifyScreenStep;
import app.chip.NextInfo;
import app.chip.ResultCode2;
import app.chip.VerificationListener;
import app.nfc.NfcForegroundDispatcher;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipHeaderView;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipMyNumberCardView;
import jp.co.jaldevik.my.R;

/**
 * The chip identification screen (WA, My Number card): the header, the card view's three screens
 * (reading guideline, PIN input, reading explanations) over a {@link ChipIdentificationFlow}, and
 * the NFC foreground dispatch while the card is awaited. NFC turned off shows the restart dialog
 * (NFC settings link, retry or cancel); back, the forgotten-PIN link and any other failed check end
 * the flow with CANCEL through the host's {@link VerificationListener}.
 */
public class ChipIdentificationFragment extends Fragment implements ChipRestartDialogFragment.ChipRestartListener {
    public ChipIdentificationFlow flow;
    public VerificationListener host;
    public ChipHeaderView headerView;
    public ChipMyNumberCardView myNumberCardView;
    public OnBackPressedCallback backPressedCallback;
    public final NfcForegroundDispatcher nfcDispatcher = new NfcForegroundDispatcher();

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
        headerView.setBackButtonListener(v -> cancel());
        myNumberCardView = view.findViewById(R.id.liquid_chip_my_number_card_view);
        myNumberCardView.setNextButtonListener(v -> next());
        myNumberCardView.setPinForgotButtonListener(v -> {
            // A forgotten PIN is recorded as the reason before the flow is cancelled.
            flow.phases.fail(ErrorCode2.CHIP_FORGOT_PIN, -1);
            cancel();
        });
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cancel();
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
        }
    }
}
