package asia.liquidinc.ekyc.applicant.document.chip.he.flow;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chip.ApiErrors;
import app.chip.AuthBlob;
import app.chip.AuthResultKt;
import app.chip.BiometricManager;
import app.chip.CardErrorType;
import app.chip.CardRecord;
import app.chip.CertificateRequest;
import app.chip.ChipDataUpload;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.ChipErrorType;
import app.chip.ChipFatalDialogFragment;
import app.chip.ChipReadState3;
import app.chip.ChipReadContext;
import app.chip.ChipReadErrors;
import app.chip.ChipReadPresenter;
import app.chip.ChipReadScreen;
import app.chip.ChipReaderSession;
import app.chip.ChipReadingStep3;
import app.chip.ChipRestartDialogFragment;
import app.chip.ChipResult;
import app.chip.CipherImpl;
import app.chip.CryptoHelper;
import app.chip.DeviceInfoProvider;
import app.chip.DocumentInfo;
import app.chip.ChipScreenStep;
import app.chip.DocumentType2;
import app.chip.ErrorCode2;
import app.chip.ErrorKind;
import app.chip.IntentCallback;
import app.chip.EventLogger;
import app.chip.JsonRequestBuilder;
import app.chip.NextInfo;
import app.chip.PinSession;
import app.chip.PinType;
import app.chip.PinVerifyTask;
import app.chip.QuitDialogFragment;
import app.chip.QuitDialogType;
import app.chip.RequestBuilder;
import app.chip.ResponseCodeException;
import app.chip.ResponseMapper;
import app.chip.ResultCallback;
import app.chip.ResultCode2;
import app.chip.ResultHolder2;
import app.chip.Screen;
import app.chip.TiffJp2ImageConverter;
import app.chip.VerificationApiClient;
import app.nfc.NfcForegroundDispatcher;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipHeaderView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberCardView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipReadingDialogFragment;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipResidenceCardView;
import jp.co.jaldevik.my.R;

/**
 * The IC chip verification screen (HE): the header, the card view of the document (driver's
 * license, My Number card or residence card) with its screens (reading guideline, input, reading
 * explanations) over a {@link ChipVerificationFlow}, and the NFC foreground dispatch while the card
 * is awaited. NFC turned off shows the restart dialog (NFC settings link, retry or cancel); back and
 * any other failed check end the flow with CANCEL through the host's {@link ResultCallback}.
 * A card held to the phone is read ({@link PinVerifyTask}) and sent; success ends the chip step
 * through the host, a read error shows its restart dialog or the fatal dialog; a lost
 * or failed card connection shows the card's NFC error dialog, whose OK waits for the card again.
 */
public class ChipVerificationFragment extends Fragment implements ChipRestartDialogFragment.ChipRestartListener,
        IntentCallback, ChipReadScreen.DriversLicenseListener, ChipReadScreen.MyNumberCardListener,
        ChipReadScreen.ResidenceCardListener, ChipFatalDialogFragment.ChipFatalDialogListener,
        ChipReadingDialogFragment.ReadingCancelListener, QuitDialogFragment.ConfirmDialogListener,
        ChipNfcErrorDialogFragment.DismissListener {
    public ChipVerificationFlow flow;
    public ResultCallback host;
    public ChipHeaderView headerView;
    public ChipDriverLicenseView driverLicenseView;
    public ChipMyNumberCardView myNumberCardView;
    public ChipResidenceCardView residenceCardView;
    public final NfcForegroundDispatcher nfcDispatcher = new NfcForegroundDispatcher();
    /** Failed PIN attempts of this screen's card. */
    public final PinSession pinSession = new PinSession();
    /** A card read is running; further tags wait for it. */
    public boolean reading;
    /** Shown while the card is awaited and read. */
    public ChipReadingDialogFragment readingDialog;
    /** The application, for the messages of a failed upload. */
    public Context appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (flow == null) {
            flow = new ChipVerificationFlow(new ChipReadPresenter(AuthResultKt.eventLogger(context.getApplicationContext())));
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ResultCallback) {
            host = (ResultCallback) activity;
        } else if (activity != null) {
            ((EventLogger) flow.presenter.logMarker).logError("OnAttachError", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chip_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = view.findViewById(R.id.liquid_header_view);
        headerView.setBackButtonListener(v -> confirmQuit());
        driverLicenseView = view.findViewById(R.id.liquid_chip_driver_license_view);
        driverLicenseView.setNextButtonListener(v -> next(driverLicenseView.getNextInfo()));
        myNumberCardView = view.findViewById(R.id.liquid_chip_my_number_card_view);
        myNumberCardView.setNextButtonListener(v -> next(myNumberCardView.getNextInfo()));
        residenceCardView = view.findViewById(R.id.liquid_chip_residence_card_view);
        residenceCardView.setNextButtonListener(v -> next(residenceCardView.getNextInfo()));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmQuit();
            }
        });
        start(false);
    }

    @Override
    public void onChipRestartAction(ChipErrorType error) {
        start(true);
    }

    @Override
    public void onChipRestartConfirmed() {
        cancel();
    }

    public void start(boolean restart) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(requireContext());
        Bundle arguments = requireArguments();
        int documentType = arguments.getInt("liquid_document_type");
        int verificationMethod = arguments.getInt("verification_method");
        if (restart) {
            flow.restart(documentType, verificationMethod, adapter != null, adapter != null && adapter.isEnabled());
        } else {
            flow.start(documentType, verificationMethod, adapter != null, adapter != null && adapter.isEnabled());
        }
        render();
    }

    /** A tag was held to the phone: on the reading screens, the card is read. */
    @Override
    public void handleIntent(Intent intent) {
        String pins = flow.state().token;
        DocumentType2 document = flow.state().documentKind;
        if (reading || !flow.isWaitingForCard() || pins == null || pins.length() < 4) {
            return;
        }
        reading = true;
        if (readingDialog != null && readingDialog.mainText != null) {
            readingDialog.showState(ChipReadState3.READ_WAITING);
        }
        appContext = requireContext().getApplicationContext();
        // The input is the card's PIN (My Number card) or number (residence card); the license's two PINs are split.
        ChipReaderSession session = new ChipReaderSession(intent, pins);
        ChipReadContext readContext = new ChipReadContext(BiometricManager.getBiometricManager(), session, pinSession,
                new ResponseMapper(new CipherImpl(new TiffJp2ImageConverter(appContext))));
        if (document == DocumentType2.DRIVER_LICENSE) {
            session.pins.put(PinType.DRIVERLICENSE_PIN1, pins.substring(0, 4));
            session.pins.put(PinType.DRIVERLICENSE_PIN2, pins.substring(4));
        }
        PinVerifyTask task = document == DocumentType2.MY_NUMBER_CARD
                ? new PinVerifyTask(readContext, (ChipReadScreen.MyNumberCardListener) this)
                : document == DocumentType2.RESIDENCE_CARD
                ? new PinVerifyTask(readContext, (ChipReadScreen.ResidenceCardListener) this)
                : new PinVerifyTask(readContext, (ChipReadScreen.DriversLicenseListener) this);
        new Thread(task::run).start();
    }

    /** The card was read (on the read's thread): its mapped data goes to the eKYC server. */
    @Override
    public void onSuccess(Object read) {
        ErrorCode2 error = null;
        int status = -1;
        try {
            VerificationApiClient api = new VerificationApiClient(new RequestBuilder());
            api.start(ResultHolder2.shared().result, new DeviceInfoProvider().toJson());
            ChipDataUpload upload = new ChipDataUpload(api, new CryptoHelper(), new JsonRequestBuilder());
            DocumentInfo info = read instanceof CardRecord ? upload.uploadDriversLicense((CardRecord) read)
                    : read instanceof AuthBlob ? upload.uploadMyNumberCard((AuthBlob) read)
                    : upload.uploadResidenceCard((CertificateRequest) read);
            if (info.error != null) {
                ErrorCode2 chipError = ChipReadErrors.responseCodeToError(info.error);
                error = chipError != null ? chipError : ChipReadErrors.exceptionToErrorType(ApiErrors.forStatus(info.statusCode));
                status = info.statusCode;
            }
        } catch (ResponseCodeException e) {
            error = ChipReadErrors.exceptionToErrorType(ApiErrors.map(e, appContext));
            status = e.code;
        } catch (Exception e) {
            error = ChipReadErrors.exceptionToErrorType(e);
        }
        ErrorCode2 outcome = error;
        int outcomeStatus = status;
        new Handler(Looper.getMainLooper()).post(() -> onChipRead(outcome, outcomeStatus));
    }

    /** The card could not be read, or its data not mapped (on the read's thread). */
    @Override
    public void onError(ChipResult result) {
        new Handler(Looper.getMainLooper()).post(() -> onChipRead(ChipReadErrors.toErrorCode(result.arg0), result.arg1));
    }

    /** The read's outcome, on the main thread: error null when the card was read and the server accepted it. */
    public void onChipRead(ErrorCode2 error, int status) {
        reading = false;
        if (readingDialog != null) {
            readingDialog.dismissAllowingStateLoss();
            readingDialog = null;
        }
        if (error == null) {
            flow.state().completed = true;
            if (host != null) {
                host.onTimeout(flow.state());
            }
            return;
        }
        flow.phases.fail(error, status);
        ChipErrorType restart = ChipErrorType.fromErrorInfo(flow.state());
        if (error == ErrorCode2.CHIP_FAILURE_CONNECTION_ERROR || error == ErrorCode2.CHIP_FAILURE_READ_CARD) {
            // The card's own dialog (driver's license, My Number card, residence card in that order).
            ChipNfcErrorDialogFragment dialog = new ChipNfcErrorDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("name", CardErrorType.values()[flow.state().documentKind.ordinal()].name());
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

    /** The NFC error dialog's OK: the error is cleared and the card is awaited again. */
    @Override
    public void onErrorDialogConfirmed() {
        flow.state().error = null;
        render();
    }

    /** Back asks whether to quit the verification. */
    public void confirmQuit() {
        QuitDialogFragment dialog = new QuitDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", QuitDialogType.QUIT_VERIFY_CHIP.name());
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

    /** The reading dialog's cancel: the flow ends. */
    @Override
    public void onCancel() {
        cancel();
    }

    /** The fatal dialog was confirmed: the flow ends. */
    @Override
    public void onAction() {
        cancel();
    }

    public void next(NextInfo info) {
        flow.next(info == null ? null : info.infoText);
        render();
    }

    public void cancel() {
        if (host != null) {
            host.onSuccess(ResultCode2.CANCEL);
        }
    }

    /** Shows the flow's screen; without one (a failed check) the error's dialog, or the flow ends. */
    public void render() {
        String step = flow.stepName();
        if (step == null) {
            if (flow.state().error != null && flow.state().error.code == ErrorCode2.DISABLE_NFC) {
                ChipRestartDialogFragment dialog = new ChipRestartDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("name", ChipErrorType.DISABLE_NFC.name());
                dialog.setArguments(arguments);
                dialog.showIfAbsent(getParentFragmentManager());
            } else if (flow.state().error != null) {
                cancel();
            }
            return;
        }
        DocumentType2 document = flow.state().documentKind;
        driverLicenseView.setVisibility(document == DocumentType2.DRIVER_LICENSE ? View.VISIBLE : View.GONE);
        myNumberCardView.setVisibility(document == DocumentType2.MY_NUMBER_CARD ? View.VISIBLE : View.GONE);
        residenceCardView.setVisibility(document == DocumentType2.RESIDENCE_CARD ? View.VISIBLE : View.GONE);
        boolean waiting = flow.isWaitingForCard();
        int screen;
        if (document == DocumentType2.DRIVER_LICENSE) {
            ChipDriverLicenseView cardView = driverLicenseView;
            cardView.readingStep = ChipReadingStep3.valueOf(step);
            screen = cardView.readingStep.ordinal();
            cardView.explanationFirstView.setVisibility(screen == 0 ? View.VISIBLE : View.GONE);
            cardView.inputPinView.setVisibility(screen == 1 ? View.VISIBLE : View.GONE);
            cardView.readGuidelineView.setVisibility(screen >= 2 ? View.VISIBLE : View.GONE);
            cardView.nextButton.buttonTextView.setText(cardView.readingStep.buttonTextId);
            headerView.titleTextView.setText(cardView.readingStep.chipScreen.titleRes);
            // Both PINs are needed to go on from the PIN screen.
            cardView.nextButton.setEnabled(screen == 1
                    ? !TextUtils.isEmpty(cardView.inputPinView.pin1View.getInputFieldText())
                            && !TextUtils.isEmpty(cardView.inputPinView.pin2View.getInputFieldText())
                    : !waiting);
        } else if (document == DocumentType2.MY_NUMBER_CARD) {
            ChipMyNumberCardView cardView = myNumberCardView;
            cardView.screen = Screen.valueOf(step);
            screen = cardView.screen.ordinal();
            cardView.explanationFirstView.setVisibility(screen == 0 ? View.VISIBLE : View.GONE);
            cardView.inputDataView.setVisibility(screen == 1 ? View.VISIBLE : View.GONE);
            cardView.readGuidelineView.setVisibility(screen >= 2 ? View.VISIBLE : View.GONE);
            cardView.nextButton.buttonTextView.setText(cardView.screen.buttonTextId);
            headerView.titleTextView.setText(cardView.screen.chipScreen.titleRes);
            // The birthday, the expiry year and the security code are all needed on the input screen.
            cardView.nextButton.setEnabled(screen == 1
                    ? cardView.inputDataView.birthday != null && cardView.inputDataView.expireYear != 0
                            && cardView.inputDataView.securityCode != null
                    : !waiting);
        } else {
            ChipResidenceCardView cardView = residenceCardView;
            cardView.residenceCardState = ChipScreenStep.valueOf(step);
            screen = cardView.residenceCardState.ordinal();
            cardView.explanationFirstView.setVisibility(screen == 0 ? View.VISIBLE : View.GONE);
            cardView.inputDataView.setVisibility(screen == 1 ? View.VISIBLE : View.GONE);
            cardView.readingGuideline.setVisibility(screen >= 2 && screen <= 4 ? View.VISIBLE : View.GONE);
            cardView.captureGuidelineView.setVisibility(screen == 5 ? View.VISIBLE : View.GONE);
            cardView.nextButton.buttonTextView.setText(cardView.residenceCardState.titleResId);
            headerView.titleTextView.setText(cardView.residenceCardState.step.titleRes);
            cardView.nextButton.setEnabled(screen == 1
                    ? cardView.inputDataView.numberView.getText().length() > 0
                    : !waiting);
        }
        if (waiting) {
            nfcDispatcher.enableForeground(requireActivity());
            if (readingDialog == null) {
                // The applicant is asked to hold the card to the phone.
                readingDialog = new ChipReadingDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("viewModel", ChipReadState3.READ_START.name());
                readingDialog.setArguments(arguments);
                readingDialog.show(getParentFragmentManager(), ChipReadingDialogFragment.class.getName());
            }
        }
    }
}
