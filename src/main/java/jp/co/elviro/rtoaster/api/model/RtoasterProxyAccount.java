/*
 * Holds one account's validated credentials and stores its member and non-member ids through
 * MemberIdStorage, using the application context kept by the constructor. The constructor checks
 * the account id, user name and password in that order and throws on the first one that is empty
 * or invalid. Each id getter reads the plain stored id first. If none is stored, it decrypts the
 * encrypted copy with AES/CBC, using the key from JniWrapper and an IV read from storage. It then
 * saves the plain value and clears the encrypted one, so later calls skip decryption.
 */
package jp.co.elviro.rtoaster.api.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jp.co.elviro.rtoaster.api.jniwrapper.JniWrapper;
import jp.co.elviro.rtoaster.api.proxy.RtoasterErrorCode;
import jp.co.elviro.rtoaster.api.proxy.RtoasterInvalidParameterException;

public class RtoasterProxyAccount {
    /**
     * The full string must match: three capital letters, four lowercase hex digits and twelve
     * lowercase hex digits, joined by hyphens; "ABC-12ab-0123456789ab" passes, while
     * "abc-12AB-0123456789ab" fails.
     */
    private static final Pattern RTOASTER_ACCOUNT_ID_PATTERN = Pattern.compile("^[A-Z]{3}\\-[0-9a-f]{4}\\-[0-9a-f]{12}$");
    /**
     * Set in the static block at class load. Because both ends are anchored, find() needs the
     * whole value in 8-4-4-4-12 hex form, in either case.
     */
    private static Pattern uuidPattern;
    /**
     * Passed to every MemberIdStorage call. It is set only after all three constructor checks
     * pass.
     */
    private Context context = null;
    private String rtoasterAccountId = null;
    private String basicUsername = null;
    private String basicPassword = null;
    /**
     * A null value returns false without touching the pattern;
     * "123e4567-e89b-12d3-a456-426614174000" returns true.
     */
    public static boolean isUUIDFormat(String value) {
        return value != null && uuidPattern.matcher(value).find();
    }
    /**
     * Any id starting with "PHM-" is accepted even if it fails the pattern. Each failure carries
     * its own RtoasterErrorCode, so a caller can tell which argument was rejected.
     */
    public RtoasterProxyAccount(Application context, String rtoasterAccountId, String basicUsername, String basicPassword) throws RtoasterInvalidParameterException {
        if(TextUtils.isEmpty(rtoasterAccountId)) {
            throw new RtoasterInvalidParameterException("An account id must not be empty", RtoasterErrorCode.EMPTY_ACCOUNT_ID);
        } else if(!RTOASTER_ACCOUNT_ID_PATTERN.matcher(rtoasterAccountId).matches() && !rtoasterAccountId.startsWith("PHM-")) {
            throw new RtoasterInvalidParameterException("Invalid account id", RtoasterErrorCode.INVALID_ACCOUNT_ID);
        } else {
            this.rtoasterAccountId = rtoasterAccountId;
            if(TextUtils.isEmpty(basicUsername)) {
                throw new RtoasterInvalidParameterException("A user name must not be empty", RtoasterErrorCode.EMPTY_USER_NAME);
            } else {
                this.basicUsername = basicUsername;
                if(TextUtils.isEmpty(basicPassword)) {
                    throw new RtoasterInvalidParameterException("A password must not be empty", RtoasterErrorCode.EMPTY_PASSWORD);
                } else {
                    this.basicPassword = basicPassword;
                    this.context = context;
                }
            }
        }
    }
    private byte[] bytesFromBase64(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
    /**
     * The mode chooses encryption or decryption. The key must be a valid AES key length and the IV
     * 16 bytes, or init throws. Every listed crypto exception is printed and turned into a null
     * return.
     */
    private byte[] cipher(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, keySpec, ivSpec);
            byte[] result = cipher.doFinal(data);
            return result;
        } catch(BadPaddingException | NoSuchPaddingException | NoSuchAlgorithmException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Fixes the mode to DECRYPT_MODE for cipher.
     */
    private byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        byte[] result = this.cipher(Cipher.DECRYPT_MODE, data, key, iv);
        return result;
    }
    /**
     * Decodes the Base64 text to bytes, loads the stored IV, decrypts, then builds the String with
     * the platform default charset.
     */
    private String decryptText(String encryptedText) {
        // AES key is provided by JniWrapper
        byte[] key = JniWrapper.a(this);
        byte[] data = this.bytesFromBase64(encryptedText);
        byte[] iv = this.loadIv();
        byte[] decrypted = this.decrypt(data, key, iv);
        return new String(decrypted);
    }
    /**
     * The IV is stored as Base64 text; null is returned when nothing is stored.
     */
    private byte[] loadIv() {
        String encodedIv = MemberIdStorage.getIv(this.context);
        return encodedIv != null?this.bytesFromBase64(encodedIv):null;
    }

    /**
     * Only the plain value is cleared; an encrypted copy, if present, is still found by
     * getMemberId.
     */
    public void clearMemberId() {
        MemberIdStorage.setMemberId(this.context, null);
    }

    public void clearNonMemberId() {
        MemberIdStorage.setNonMemberId(this.context, null);
    }

    /**
     * Replaces any stored non-member id with a new random 36-character UUID, which isUUIDFormat
     * accepts.
     */
    public String generateNonMemberId() {
        String nonMemberId = UUID.randomUUID().toString();
        MemberIdStorage.setNonMemberId(this.context, nonMemberId);
        return nonMemberId;
    }
    public String getBasicPassword() {
        return this.basicPassword;
    }
    public String getBasicUsername() {
        return this.basicUsername;
    }
    /**
     * Returns null only when neither a plain nor an encrypted member id is stored.
     */
    public String getMemberId() {
        String memberId = MemberIdStorage.getMemberId(this.context);
        if(memberId == null) {
            String encryptedMemberId = MemberIdStorage.getEncryptedMemberId(this.context);
            if(encryptedMemberId == null) {
                return null;
            }

            memberId = this.decryptText(encryptedMemberId);
            // Plain text is saved before the encrypted copy is removed, so later calls return
            // straight from the first read.
            MemberIdStorage.setMemberId(this.context, memberId);
            MemberIdStorage.setEncryptedMemberId(this.context, null);
        }

        return memberId;
    }
    public String getNonMemberId() {
        String nonMemberId = MemberIdStorage.getNonMemberId(this.context);
        if(nonMemberId == null) {
            String encryptedNonMemberId = MemberIdStorage.getEncryptedNonMemberId(this.context);
            if(encryptedNonMemberId == null) {
                return null;
            }

            nonMemberId = this.decryptText(encryptedNonMemberId);
            MemberIdStorage.setNonMemberId(this.context, nonMemberId);
            MemberIdStorage.setEncryptedNonMemberId(this.context, null);
        }

        return nonMemberId;
    }
    public String getRtoasterAccountId() {
        return this.rtoasterAccountId;
    }
    /**
     * Safe to call on any constructed instance, since the constructor rejects an empty account id.
     */
    public boolean isProbanceAccount() {
        return this.rtoasterAccountId.startsWith("PHM-");
    }
    /**
     * Checks run in order: empty, then the literal strings "null" or "undefined", then length.
     * length() counts characters, so 250 passes and 251 is rejected.
     */
    public void setMemberId(String memberId) throws RtoasterInvalidParameterException {
        if(TextUtils.isEmpty(memberId)) {
            throw new RtoasterInvalidParameterException("An member id must not be empty", RtoasterErrorCode.EMPTY_MEMBER_ID);
        } else if(!memberId.equals("null") && !memberId.equals("undefined")) {
            if(memberId.length()> 250) {
                throw new RtoasterInvalidParameterException("An member id must be less than or equal to 250 bytes", RtoasterErrorCode.MEMBER_ID_LENGTH_EXCEEDED_MAXIMUM);
            } else {
                MemberIdStorage.setMemberId(this.context, memberId);
            }
        } else {
            throw new RtoasterInvalidParameterException("Invalid member id", RtoasterErrorCode.INVALID_MEMBER_ID);
        }
    }

    /**
     * Stores the value without checks; passing null clears it, as clearNonMemberId does.
     */
    public void setNonMemberId(String nonMemberId) {
        MemberIdStorage.setNonMemberId(this.context, nonMemberId);
    }

    /**
     * Round-trip self-test: clear, expect nothing; generate, read back the same value; clear
     * again, expect nothing. Any non-member id stored before the call is discarded.
     */
    public boolean testNonMemberId() {
        this.clearNonMemberId();
        // A leftover encrypted copy would be decrypted here, making the test return false.
        if(this.getNonMemberId() != null) {
            return false;
        } else {
            String nonMemberId = this.generateNonMemberId();
            if(nonMemberId == null || nonMemberId.compareTo(this.getNonMemberId()) != 0) {
                return false;
            }
            this.clearNonMemberId();
            return this.getNonMemberId() == null;
        }
    }

    static {
        // Runs at class load, so uuidPattern is ready before isUUIDFormat can be called.
        uuidPattern = Pattern.compile("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$");
    }
}
