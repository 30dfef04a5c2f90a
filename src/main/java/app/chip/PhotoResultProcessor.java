/*
 * Builds encrypted photo upload requests and turns server errors and responses into exceptions and
 * results. createPhotoRequest chooses photos from a CalendarStyle by the ordinal of the given
 * ChipState. It JPEG-compresses each photo through photoEncoder and encrypts it with
 * photoHashProvider. For each photo it adds a file part and a hash field to one
 * PhotoUploadRequest, whose key and init vector come from the first encryption. resolveException
 * maps an error code to an exception and fills in maintenance details parsed from the error text.
 * buildResponse wraps a response's body, headers and status in a ResultCallback6.
 */
package app.chip;

import android.graphics.Bitmap;

import app.errors.LoggerFactory;
import app.keys.KeyMaterial;
import app.model.ChipCommandProcessor;
import app.chip.ResultCallback3;
import app.parsing.ErrorDetailParser;
import face.FaceVerifier;

import java.util.Date;
import java.util.Objects;

public final class PhotoResultProcessor {
    public final FaceVerifier context;
    /**
     * Declared as StepListener2, but every use casts it to VerifyContext to call compress, so the
     * object passed in must be one.
     */
    public final StepListener2 photoEncoder;
    /**
     * Takes the key material, cipher, JPEG bytes and additional data, and returns the encrypted
     * bytes together with the key, init vector and hash read below.
     */
    public final CryptoHelper photoHashProvider;
    public final ErrorDetailParser decoder;
    public final Marker infoProvider;
    public final ErrorDetailParser fallbackDecoder;
    public final MaintenanceMessageBuilder messageBuilder;
    public final Localizer localizer;

    public PhotoResultProcessor(FaceVerifier config, VerifyContext photoEncoder, CryptoHelper photoHashProvider, ErrorDetailParser decoder, DeviceInfoProvider infoProvider, ErrorDetailParser fallbackDecoder, MaintenanceMessageBuilder messageBuilder, Localizer localizer) {
        this.context = config;
        this.photoEncoder = photoEncoder;
        this.photoHashProvider = photoHashProvider;
        this.decoder = decoder;
        this.infoProvider = infoProvider;
        this.fallbackDecoder = fallbackDecoder;
        this.messageBuilder = messageBuilder;
        this.localizer = localizer;
    }

    /**
     * Static, with the instance passed in; a null processor throws NullPointerException before the
     * code is mapped.
     */
    public static Exception resolveException(PhotoResultProcessor processor, ResponseCodeException error) {
        Objects.requireNonNull(processor);
        // Only a ServerMaintenanceException gets its title and message from the parsed detail; other
        // types are returned unchanged.
        Exception e = LoggerFactory.exceptionFor(error.code);
        if (e instanceof ServerMaintenanceException) {
            try {
                ErrorDetailParser parser = processor.fallbackDecoder;
                String detail = error.detail;
                Objects.requireNonNull(parser);
                // parse is called statically on the detail text; fallbackDecoder itself is only
                // null-checked first.
                ChipCommandProcessor data = ErrorDetailParser.parse(detail);
                // The maintenance message is built from the parsed label and its start and end
                // dates, and the title comes from the parsed data field.
                String message = processor.messageBuilder.build((String) data.label, (Date) data.startDate, (Date) data.endDate);
                ((ServerMaintenanceException) e).title = (String) data.data;
                ((ServerMaintenanceException) e).message = message;
            } catch (DataException dataException) {
                // If the detail cannot be parsed, the maintenance exception is replaced by a
                // LocalizedErrorException that wraps the parse failure.
                e = new LocalizedErrorException(dataException, processor.localizer);
            }
        }
        return e;
    }

    /**
     * Ordinal 0 sends base at JPEG quality 95, ordinal 1 sends flashCyan and flashBlack at 95 and
     * flashRandom at 80, and ordinal 2 sends muscleA at 80; any other ordinal throws
     * ChipReadException2 naming the type.
     */
    public static PhotoUploadRequest createPhotoRequest(PhotoResultProcessor processor, ChipState photoType, CalendarStyle photos, KeyMaterial keyMaterial, AesCipherHelper cipher, byte[] additionalData) throws ChipReadException2 {
        Objects.requireNonNull(processor);
        int ordinal = photoType.ordinal();
        PhotoUploadRequest request;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new ChipReadException2("unknown photo type : " + photoType);
                }
                StepListener2 encoder = processor.photoEncoder;
                Bitmap muscleA = (Bitmap) photos.muscleAPhoto;
                byte[] jpeg = ((VerifyContext) encoder).compress(muscleA, 80);
                ChipCommandProcessor encrypted = processor.photoHashProvider.encrypt(keyMaterial, cipher, jpeg, additionalData);
                // The request holds this photo's encrypted key and init vector, and the part
                // carries the encrypted bytes and their hash.
                request = new PhotoUploadRequest(encrypted.getEncryptedKey(), encrypted.getInitVector());
                FilePart file = new FilePart("muscleA", "muscleA.jpg", (byte[]) encrypted.data, 1);
                FormField hash = new FormField("muscleAHash", encrypted.getHash(), 1);
                PhotoPart part = new PhotoPart(file, hash);
                request.parts.add(part);
            } else {
                StepListener2 encoder = processor.photoEncoder;
                Bitmap flashCyan = (Bitmap) photos.flashCyanPhoto;
                byte[] cyanJpeg = ((VerifyContext) encoder).compress(flashCyan, 95);
                ChipCommandProcessor cyanEncrypted = processor.photoHashProvider.encrypt(keyMaterial, cipher, cyanJpeg, additionalData);
                // The request takes its key and init vector from the cyan encryption; the black
                // and random photos add only their data and hash parts.
                request = new PhotoUploadRequest(cyanEncrypted.getEncryptedKey(), cyanEncrypted.getInitVector());
                FilePart cyanFile = new FilePart("flashCyan", "flashCyan.jpeg", (byte[]) cyanEncrypted.data, 1);
                FormField cyanHash = new FormField("flashCyanHash", cyanEncrypted.getHash(), 1);
                PhotoPart cyanPart = new PhotoPart(cyanFile, cyanHash);
                request.parts.add(cyanPart);
                StepListener2 blackEncoder = processor.photoEncoder;
                Bitmap flashBlack = (Bitmap) photos.flashBlackPhoto;
                byte[] blackJpeg = ((VerifyContext) blackEncoder).compress(flashBlack, 95);
                ChipCommandProcessor blackEncrypted = processor.photoHashProvider.encrypt(keyMaterial, cipher, blackJpeg, additionalData);
                FilePart blackFile = new FilePart("flashBlack", "flashBlack.jpeg", (byte[]) blackEncrypted.data, 1);
                FormField blackHash = new FormField("flashBlackHash", blackEncrypted.getHash(), 1);
                PhotoPart blackPart = new PhotoPart(blackFile, blackHash);
                request.parts.add(blackPart);
                StepListener2 randomEncoder = processor.photoEncoder;
                Bitmap flashRandom = (Bitmap) photos.flashRandomPhoto;
                byte[] randomJpeg = ((VerifyContext) randomEncoder).compress(flashRandom, 80);
                ChipCommandProcessor randomEncrypted = processor.photoHashProvider.encrypt(keyMaterial, cipher, randomJpeg, additionalData);
                FilePart randomFile = new FilePart("flashRandom", "flashRandom.jpeg", (byte[]) randomEncrypted.data, 1);
                FormField randomHash = new FormField("flashRandomHash", randomEncrypted.getHash(), 1);
                PhotoPart randomPart = new PhotoPart(randomFile, randomHash);
                request.parts.add(randomPart);
            }
        } else {
            StepListener2 encoder = processor.photoEncoder;
            Bitmap base = (Bitmap) photos.basePhoto;
            byte[] jpeg = ((VerifyContext) encoder).compress(base, 95);
            ChipCommandProcessor encrypted = processor.photoHashProvider.encrypt(keyMaterial, cipher, jpeg, additionalData);
            request = new PhotoUploadRequest(encrypted.getEncryptedKey(), encrypted.getInitVector());
            FilePart file = new FilePart("base", "base.jpg", (byte[]) encrypted.data, 1);
            FormField hash = new FormField("baseHash", encrypted.getHash(), 1);
            PhotoPart part = new PhotoPart(file, hash);
            request.parts.add(part);
        }
        return request;
    }

    /**
     * A null processor throws NullPointerException before the status is read.
     */
    public static ResultCallback6 buildResponse(PhotoResultProcessor processor, ResultCallback3 response) {
        Objects.requireNonNull(processor);
        int status = response.status;
        // Success and failure build the same wrapper from body, headers and status, so a caller
        // learns the outcome from the stored status, e.g. 201 versus 404.
        boolean success = status == 200 || status == 201;
        if (success) {
            return new ResultCallback6(new ResultCallback3((ResponsePayload) response.body, (ResponseHeaders) response.headers, status));
        }
        ResultCallback6 result = new ResultCallback6(new ResultCallback3((ResponsePayload) response.body, (ResponseHeaders) response.headers, status));
        return result;
    }
}
