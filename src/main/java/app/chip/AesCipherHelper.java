/*
 * Creates a random AES-256 key and a pair of CBC ciphers for each instance, then encrypts byte
 * arrays with that key. The constructor derives the key once, through PBKDF2, from a random UUID
 * string and a random salt. Each encrypt call refills the shared iv array before it initializes
 * the cipher. The IV that matches a ciphertext must therefore be read after that encrypt call and
 * before the next one.
 */
package app.chip;

import android.os.Build;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipherHelper {
    /**
     * Holds 16 bytes, the AES block size. encrypt refills this same array in place and never
     * replaces it.
     */
    public final byte[] iv;
    public final SecretKeySpec secretKey;
    public final byte[] keyBytes;
    public final Cipher decryptCipher;
    public final Cipher encryptCipher;

    /**
     * If the algorithm or padding cannot be found, the error is wrapped in CryptoException2. So
     * construction either sets every final field or throws.
     */
    public AesCipherHelper() throws CryptoException2 {
        String secret = UUID.randomUUID().toString();
        SecureRandom random = new SecureRandom();

        byte[] ivBytes = new byte[16];
        random.nextBytes(ivBytes);
        this.iv = ivBytes;

        // API 28 and later use HMAC-SHA256 with 30000 iterations. Older levels use HMAC-SHA1 with
        // 5000.
        int iterations = 5000;
        String algorithm = "PBKDF2WithHmacSHA1";
        if (Build.VERSION.SDK_INT >= 28) {
            algorithm = "PBKDF2WithHmacSHA256";
            iterations = 30000;
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);

            SecureRandom secureRandom = new SecureRandom();
            byte[] salt = secureRandom.generateSeed(8);

            // A requested length of 256 bits gives a 32-byte key, which SecretKeySpec then tags
            // for AES.
            PBEKeySpec keySpec = new PBEKeySpec(secret.toCharArray(), salt, iterations, 256);
            this.secretKey = new SecretKeySpec(factory.generateSecret(keySpec).getEncoded(), "AES");

            this.keyBytes = secretKey.getEncoded();

            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException e) {
            throw new CryptoException2(e);
        }
    }

    public final byte[] encrypt(byte[] plaintext) throws CryptoException {
        try {
            // Re-initialized on every call with the same key and a fresh random IV, which the caller
            // sends ahead of the ciphertext, so equal inputs give different outputs.
            new SecureRandom().nextBytes(this.iv);
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, this.secretKey, new IvParameterSpec(this.iv));
            // Padding rounds the output up to whole 16-byte blocks. A 20-byte input gives 32
            // bytes, and an empty input gives 16.
            return this.encryptCipher.doFinal(plaintext);
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoException(e);
        }
    }


}
