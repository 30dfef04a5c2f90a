/*
 * Reads one identity card through the chip reader session and reports the outcome to a listener.
 * The constructor used fixes the mode and so the card: 0 is the driver's license, 1 the My Number
 * card and 2 the residence card. run follows the same path for each: take the shared session from
 * the context, read using the stored PINs or the session's default PIN, keep or close the session
 * according to the result code, and map that code through ChipReadErrors.codeToResult. Only when
 * no error results is the data converted by the context's mapper and passed to onSuccess. A read
 * that throws becomes a synthetic result with code 99999, so it goes through the same error
 * mapping.
 */
package app.chip;

import app.nfc.pin.CardDataCodec;
import app.nfc.pin.ErrorTable;
import token.RecordSource;

import java.util.HashMap;
import java.util.Objects;

public final class PinVerifyTask implements Action {
    public final ChipReadContext context;
    public final ResultListener listener;
    /**
     * Selects the branch in run; each constructor sets it together with a listener of the matching
     * type.
     */
    public final int mode;

    public PinVerifyTask(ChipReadContext context, ChipReadScreen.DriversLicenseListener driversLicenseListener) {
        this.mode = 0;
        this.context = context;
        this.listener = driversLicenseListener;
    }

    @Override
    public final void run() {
        // 99999 serves both as the synthetic result code and as the key for its message in
        // ErrorTable.messages.
        Integer failureCode = 99999;
        if (this.mode != 0) {
            if (this.mode != 1) {
                // residence card
                Objects.requireNonNull(this.context.biometricManager);
                ChipReaderSession session = this.context.session;
                Objects.requireNonNull(session);
                ResidenceCardResult residenceResult;
                try {
                    HashMap<PinType, String> pins = session.pins;
                    PinType pinType = PinType.RESIDENCECARD_PIN;
                    // A missing residence card PIN falls back to session.defaultPin.
                    if (pins.get(pinType) == null) {
                        residenceResult = new ChipCardReader(2).readResidenceCard(session.card, session.timeout, session.connectTimeout, session.readTimeout, session.defaultPin);
                    } else {
                        residenceResult = new ChipCardReader(2).readResidenceCard(session.card, session.timeout, session.connectTimeout, session.readTimeout, session.pins.get(pinType));
                    }
                    int code = residenceResult.resultCode;
                    // A non-zero code that session.isRecoverable accepts keeps the session;
                    // success (code 0) and every other code close it.
                    if (code != 0 && session.isRecoverable(code)) {
                        session.keepSession();
                    } else {
                        session.closeSession();
                    }
                } catch (Exception e) {
                    // A read that throws closes the session before the synthetic result is built;
                    // the message joins the 99999 text with the exception's class name.
                    session.closeSession();
                    residenceResult = new ResidenceCardResult(99999, ErrorTable.messages.get(failureCode).toString() + " : " + CardDataCodec.exceptionClassName(e));
                }
                // A non-null ChipResult means the code is an error; null lets the card data be
                // converted.
                ChipResult error = ChipReadErrors.codeToResult(residenceResult.resultCode, this.context.dataHolder);
                if (error != null) {
                    this.listener.onError(error);
                } else {
                    try {
                        this.listener.onSuccess(this.context.mapper.encodeCertificate(residenceResult));
                    } catch (FaceVerificationException | CryptoException | KycFailureException e) {
                        // A conversion failure is also reported as an error, but through
                        // exceptionToResult rather than the code table.
                        this.listener.onError(ChipReadErrors.exceptionToResult(e));
                    }
                }
            } else {
                // my number card
                Objects.requireNonNull(this.context.biometricManager);
                ChipReaderSession session = this.context.session;
                Objects.requireNonNull(session);
                MyNumberCardResult myNumberResult;
                try {
                    HashMap<PinType, String> pins = session.pins;
                    // This branch looks up the card-print-info PIN and uses the default PIN when
                    // it is missing.
                    PinType pinType = PinType.MYNUMBERCARD_CARDPRINTINFO_PIN;
                    if (pins.get(pinType) == null) {
                        myNumberResult = new ChipCardReader(1).readMyNumberCard(session.card, session.timeout, session.connectTimeout, session.readTimeout, session.defaultPin);
                    } else {
                        myNumberResult = new ChipCardReader(1).readMyNumberCard(session.card, session.timeout, session.connectTimeout, session.readTimeout, session.pins.get(pinType));
                    }
                    int code = myNumberResult.resultCode;
                    if (code != 0 && session.isRecoverable(code)) {
                        session.keepSession();
                    } else {
                        session.closeSession();
                    }
                } catch (Exception e) {
                    session.closeSession();
                    myNumberResult = new MyNumberCardResult(99999, ErrorTable.messages.get(failureCode).toString() + " : " + CardDataCodec.exceptionClassName(e), null, null);
                }
                ChipResult error = ChipReadErrors.codeToResult(myNumberResult.resultCode, this.context.dataHolder);
                if (error != null) {
                    this.listener.onError(error);
                } else {
                    try {
                        // My Number data goes through decodeAuthBlob, and CryptoException is the
                        // only failure caught here.
                        this.listener.onSuccess(this.context.mapper.decodeAuthBlob(myNumberResult));
                    } catch (CryptoException e) {
                        this.listener.onError(ChipReadErrors.exceptionToResult(e));
                    }
                }
            }
        } else {
            // driver's license
            Objects.requireNonNull(this.context.biometricManager);
            ChipReaderSession session = this.context.session;
            Objects.requireNonNull(session);
            PinType pinType = PinType.DRIVERLICENSE_PIN2;
            RecordSource recordSource;
            try {
                HashMap<PinType, String> pins = session.pins;
                PinType firstPinType = PinType.DRIVERLICENSE_PIN1;
                // The default PIN is used only when both PIN1 and PIN2 are missing; if just one is
                // stored, both stored values are passed and the missing one is null.
                if (pins.get(firstPinType) == null && session.pins.get(pinType) == null) {
                    recordSource = new NfcCardVerifier().verifyCard(session.card, session.timeout, session.connectTimeout, session.readTimeout, session.defaultPin, null);
                } else {
                    recordSource = new NfcCardVerifier().verifyCard(session.card, session.timeout, session.connectTimeout, session.readTimeout, session.pins.get(firstPinType), session.pins.get(pinType));
                }
                int code = recordSource.resultCode;
                if (code != 0 && session.isRecoverable(code)) {
                    session.keepSession();
                } else {
                    session.closeSession();
                }
            } catch (Exception e) {
                session.closeSession();
                // The synthetic record carries only the code and the message, and every other
                // field is null.
                recordSource = new RecordSource(99999, ErrorTable.messages.get(failureCode).toString() + " : " + CardDataCodec.exceptionClassName(e), null, null, null, null, null, null, null, null, null, null, null);
            }
            ChipResult error = ChipReadErrors.codeToResult(recordSource.resultCode, this.context.dataHolder);
            if (error != null) {
                this.listener.onError(error);
            } else {
                try {
                    // License data goes through readRecord, and read, crypto and name failures are
                    // caught.
                    this.listener.onSuccess(this.context.mapper.readRecord(recordSource));
                } catch (ReadException | CryptoException | NameException e) {
                    this.listener.onError(ChipReadErrors.exceptionToResult(e));
                }
            }
        }
    }

    /**
     * mode 1 selects the My Number card branch.
     */
    public PinVerifyTask(ChipReadContext context, ChipReadScreen.MyNumberCardListener myNumberCardListener) {
        this.mode = 1;
        this.context = context;
        this.listener = myNumberCardListener;
    }

    /**
     * mode 2 selects the residence card branch.
     */
    public PinVerifyTask(ChipReadContext context, ChipReadScreen.ResidenceCardListener residenceCardListener) {
        this.mode = 2;
        this.context = context;
        this.listener = residenceCardListener;
    }
}
