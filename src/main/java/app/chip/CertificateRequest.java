/*
 * Carries the mapped residence card read for upload. One constructor fills two sets of fields with
 * identical values: the short names given as arguments and the longer names used when the request
 * data is built.
 */
package app.chip;

/**
 * The residence card's mapped read as the upload takes it.
 */
public class CertificateRequest {
    public String residenceCardRawData;
    public String encodedKeyData;
    public String encodedCertificateJson;
    public String comprehensivePermission;
    public String individualPermission;
    public boolean updateStatus;
    public int cardInfoType;
    public int cardCode;
    public Object unwrappedSecondary;
    public Object wrappedPrimary;
    public String rawData;
    public String keyData;
    public String certificateJson;
    public String firstText;
    public String secondText;
    public boolean flag;
    public int infoType;
    public int code;
    public byte[] unwrapped;
    public byte[] wrapped;

    public CertificateRequest(String rawData, String keyData, String certificateJson, String firstText, String secondText, boolean flag, int infoType, int code, byte[] unwrapped, byte[] wrapped) {
        this.rawData = rawData;
        this.keyData = keyData;
        this.certificateJson = certificateJson;
        this.firstText = firstText;
        this.secondText = secondText;
        this.flag = flag;
        this.infoType = infoType;
        this.code = code;
        this.unwrapped = unwrapped;
        this.wrapped = wrapped;
        // The same values under the names the request data is built from.
        this.residenceCardRawData = rawData;
        this.encodedKeyData = keyData;
        this.encodedCertificateJson = certificateJson;
        this.comprehensivePermission = firstText;
        this.individualPermission = secondText;
        this.updateStatus = flag;
        this.cardInfoType = infoType;
        this.cardCode = code;
        // The two byte arrays are stored as references in both field sets without copying; wrapped
        // and unwrapped and their Object twins point to the same arrays.
        this.unwrappedSecondary = unwrapped;
        this.wrappedPrimary = wrapped;
    }

}
