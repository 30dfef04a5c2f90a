/*
 * Carries the server's reply to an IC chip upload: the parsed data, the error object, and the raw
 * HTTP status code and body.
 */
package app.chip;

/**
 * The server's answer to an IC chip upload: on success the data it read, else its error code.
 */
public class DocumentInfo {
    public final Data data;
    public final NfcCardVerifier error;
    /**
     * The raw HTTP status and body are kept next to the parsed fields.
     */
    public final int statusCode;
    public final String body;

    public DocumentInfo(Data data, NfcCardVerifier error, int statusCode, String body) {
        this.data = data;
        this.error = error;
        this.statusCode = statusCode;
        this.body = body;
    }

    /** The applicant's data as the server read it from the card. */
    public static class Data {
        public final String name;
        public final String nameKana;
        public final String previousName;
        public final String birthDate;
        public final String address;
        public final String expireDate;
        public final String sex;
        public final String zipCode;
        public final String nameChanged;
        public final String addressChanged;

        public Data(String name, String nameKana, String previousName, String birthDate, String address, String expireDate,
                String sex, String zipCode, String nameChanged, String addressChanged) {
            this.name = name;
            this.nameKana = nameKana;
            this.previousName = previousName;
            this.birthDate = birthDate;
            this.address = address;
            this.expireDate = expireDate;
            this.sex = sex;
            this.zipCode = zipCode;
            this.nameChanged = nameChanged;
            this.addressChanged = addressChanged;
        }
    }
}
