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
    public String str2;
    public String str7;
    public String str8;
    public String stringValue;
    public String str11;
    public boolean z;
    public int i;
    public int i2;
    public byte[] unwrapped;
    public byte[] wrapped;

    public CertificateRequest(String str2, String str7, String str8, String stringValue, String str11, boolean z, int i, int i2, byte[] unwrapped, byte[] wrapped) {
        this.str2 = str2;
        this.str7 = str7;
        this.str8 = str8;
        this.stringValue = stringValue;
        this.str11 = str11;
        this.z = z;
        this.i = i;
        this.i2 = i2;
        this.unwrapped = unwrapped;
        this.wrapped = wrapped;
        // The same values under the names the request data is built from.
        this.id = str2;
        this.name = str7;
        this.address = str8;
        this.birthday = stringValue;
        this.gender = str11;
        this.enabled = z;
        this.kind = i;
        this.status = i2;
        this.photo = unwrapped;
        this.signature = wrapped;
    }

}
