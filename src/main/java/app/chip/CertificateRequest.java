package app.chip;

/**
 * The residence card's mapped read as the upload takes it.
 */
public class CertificateRequest {
    public String id;
    public String name;
    public String address;
    public String birthday;
    public String gender;
    public boolean enabled;
    public int kind;
    public int status;
    public Object photo;
    public Object signature;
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
        this.id = rawData;
        this.name = keyData;
        this.address = certificateJson;
        this.birthday = firstText;
        this.gender = secondText;
        this.enabled = flag;
        this.kind = infoType;
        this.status = code;
        this.photo = unwrapped;
        this.signature = wrapped;
    }

}
