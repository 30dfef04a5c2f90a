/*
 * Immutable holder for a card read mapped for upload. A constructor stores each value once, with
 * no conversion, under the field names the request builder reads. The byte array and the three
 * lists are kept as the same references the caller passed.
 */
package app.chip;

import java.util.ArrayList;

/**
 * The driver's license read mapped for the upload: the raw files and signature values as Base64,
 * the changed name/address texts, and the converted external character images and photo.
 */
public class CardRecord {
    public final String id;
    public final String name;
    public final String address;
    public final String birthday;
    public final String gender;
    public final String enabled;
    public final String kind;
    public final String status;
    public final String photo;
    public final String signature;
    public final byte[] option;
    public final ArrayList<byte[]> primaryBlocks;
    public final ArrayList<byte[]> secondaryBlocks;
    public final ArrayList<byte[]> extraBlocks;

    /** Arguments in the mapper's order; fields under the names the request builder reads. */
    public CardRecord(String entries, String domicile, String photoData, String signatureValue, String verifyingParams,
            String changedName, String changedPreviousName, String changedNameKana, String changedAddress,
            String extraValue, byte[] picture, ArrayList nameCharacters, ArrayList previousNameCharacters,
            ArrayList addressCharacters) {
        // Parameters land under different field names, so read the fields, not the parameter
        // names. For example, entries goes to name, changedName to kind, changedPreviousName to
        // id, changedAddress to photo, picture to option and the three character lists to
        // primaryBlocks, secondaryBlocks and extraBlocks.
        this.name = entries;
        this.address = domicile;
        this.birthday = photoData;
        this.gender = signatureValue;
        this.enabled = verifyingParams;
        this.kind = changedName;
        this.id = changedPreviousName;
        this.status = changedNameKana;
        this.photo = changedAddress;
        this.signature = extraValue;
        this.option = picture;
        this.primaryBlocks = nameCharacters;
        this.secondaryBlocks = previousNameCharacters;
        this.extraBlocks = addressCharacters;
    }
}
