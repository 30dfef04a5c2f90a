/*
 * Immutable result that JpkiSignatureUpload.upload returns from getCardBasicInfo. It keeps the
 * HTTP status code and raw body next to the parsed info or error pair, so callers can inspect the
 * answer as received.
 */
package app.chip;

/**
 * The server's answer to the My Number card signature: on success the basic personal info read
 * from the certificate, else its error code and message.
 */
public class PersonalInfoResult {
    public final PersonalInfo info;
    public final StringPair error;
    public final int statusCode;
    public final String body;

    public PersonalInfoResult(PersonalInfo info, StringPair error, int statusCode, String body) {
        this.info = info;
        this.error = error;
        this.statusCode = statusCode;
        this.body = body;
    }

    /** Name, previous name, birth date, address, sex and zip code. */
    public static class PersonalInfo {
        /**
         * Immutable holder of six strings stored as given; birthDate and zipCode stay as text, and
         * nothing here parses or validates them.
         */
        public final String name;
        public final String previousName;
        public final String birthDate;
        public final String address;
        public final String sex;
        public final String zipCode;

        public PersonalInfo(String name, String previousName, String birthDate, String address, String sex, String zipCode) {
            this.name = name;
            this.previousName = previousName;
            this.birthDate = birthDate;
            this.address = address;
            this.sex = sex;
            this.zipCode = zipCode;
        }
    }
}
