/*
 * Holds the fields read from one of three identity card kinds. Each constructor fixes documentType
 * and fills only the fields that kind carries, leaving the rest at null, false or zero. Callers
 * should check getDocumentType before reading a field. For example, licenseNumber is null on a
 * residence card and myNumber is null on a My Number card's sibling kinds. Only documentType is
 * final; the other fields are public and can be changed after construction.
 */
package app.chip;

public final class CardData2 {
    public String nameOnCard;

    public String address;
    public String issueDate;
    public String issuer;
    public String category;
    public String birthDate;
    /**
     * Driver license images are held as arrays of byte arrays. pictureData is a single byte array,
     * set by the residence-card constructor.
     */
    public byte[][] faceImage;
    public byte[][] backImage;
    public byte[][] signatureImage;
    /**
     * updateStatus, infoTypeCode and typeCode are set only by the residence-card constructor; with
     * the other constructors they stay false and 0.
     */
    public boolean updateStatus;
    public int infoTypeCode;
    public int typeCode;
    public byte[] pictureData;
    public String myNumber;
    public String licenseNumber;
    public String expiryDate;
    /**
     * Final and set by whichever constructor ran, so it is the reliable marker of which other
     * fields are filled.
     */
    public final DocumentType2 documentType;
    public String lastName;
    public String firstName;
    public String residenceCardRawData;
    public String comprehensivePermission;
    public String individualPermission;

    public final DocumentType2 getDocumentType() {
        return this.documentType;
    }

    /**
     * My Number card: fills the number, birth date, address and name on card.
     */
    public CardData2(String myNumber, String birthDate, String address, byte[] faceImage, String nameOnCard) {
        this.documentType = DocumentType2.MY_NUMBER_CARD;
        this.myNumber = myNumber;
        this.birthDate = birthDate;
        this.address = address;
        this.nameOnCard = nameOnCard;
    }

    /**
     * Residence card: stores the raw data, the two permissions, the update status, the info type
     * and type codes and the picture bytes; the faceImage argument is not kept.
     */
    public CardData2(String residenceCardRawData, String birthDate, String address, String comprehensivePermission, String individualPermission, boolean updateStatus, int infoTypeCode, int typeCode, byte[] faceImage, byte[] pictureData) {
        this.documentType = DocumentType2.RESIDENCE_CARD;
        this.residenceCardRawData = residenceCardRawData;
        this.birthDate = birthDate;
        this.address = address;
        this.comprehensivePermission = comprehensivePermission;
        this.individualPermission = individualPermission;
        this.updateStatus = updateStatus;
        this.infoTypeCode = infoTypeCode;
        this.typeCode = typeCode;
        this.pictureData = pictureData;
    }

    public CardData2(String licenseNumber, String lastName, String firstName, String birthDate, String address, String issueDate, String expiryDate, String issuer, String category, String nameOnCard, byte[][] faceImage, byte[][] backImage, byte[][] signatureImage, byte[] pictureData) {
        // Driver license: fills the name parts, dates, license number, issuer, category and the
        // three image arrays. The arrays are assigned by reference, not copied.
        this.documentType = DocumentType2.DRIVER_LICENSE;
        this.lastName = lastName;
        this.firstName = firstName;
        this.birthDate = birthDate;
        this.address = address;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.licenseNumber = licenseNumber;
        this.issuer = issuer;
        this.category = category;
        this.faceImage = faceImage;
        this.backImage = backImage;
        this.signatureImage = signatureImage;
    }

}
