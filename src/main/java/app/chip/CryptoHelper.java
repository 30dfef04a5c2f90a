/*
 * Builds and opens encrypted upload messages around an AesCipherHelper session key and a ServerKey
 * cipher. The server cipher seals the session key and a SHA-512 digest, and the AES key encrypts
 * the payload. decryptBase64 reverses the AES part for server answers whose first 16 bytes are the
 * IV. The SHA-512 MessageDigest is created on first use and then reused by every later call on
 * this helper.
 */
package app.chip;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;


/**
 * Crypto for uploads: one-time AES session keys encrypted with the server key, sealed payloads and
 * decryption of server answers.
 */
public final class CryptoHelper {

    public MessageDigest digest;

    public String encryptBlock(ServerKey serverKey, AesCipherHelper state) throws CryptoException {
        byte[] encryptBlock;
        try {
            // Seals the raw AES key bytes with the server cipher; NO_WRAP keeps the resulting
            // Base64 text on a single line.
            encryptBlock = serverKey.cipher.doFinal(state.keyBytes);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoException(e);
        }
        return Base64.encodeToString(encryptBlock, Base64.NO_WRAP);
    }

    public AesCipherHelper newCipherState() throws CryptoException2 {
        return new AesCipherHelper();
    }

    public SealedPayload buildSecureMessage(ServerKey serverKey,
            AesCipherHelper encipher, byte[] input, byte[] rndBuffer) throws ChipReadException2 {

        byte[] cmd;
        byte[] signature;
        byte[] authority;

        try {
            /** concat rndBuffer first and input second,
             * then digest the result */
            byte[] digestBuff = new byte[rndBuffer.length + input.length];
            // Example: an 8-byte rndBuffer and a 100-byte input give a 108-byte buffer with the
            // input starting at offset 8; SHA-512 then reduces it to 64 bytes.
            System.arraycopy(rndBuffer, 0, digestBuff, 0, rndBuffer.length);
            System.arraycopy(input, 0, digestBuff, rndBuffer.length, input.length);

            byte[] digest = sha512(digestBuff);

            try {
                // The same server cipher seals the digest and then the key; each doFinal returns
                // the Cipher to its initialised state, ready for the next call.
                signature = serverKey.cipher.doFinal(digest);
            } catch (BadPaddingException | IllegalBlockSizeException e) {
                throw new CryptoException(e);
            }
            try {
                authority = serverKey.cipher.doFinal(encipher.keyBytes);
            } catch (BadPaddingException | IllegalBlockSizeException e) {
                throw new CryptoException(e);
            }

            byte[] encrypt = encipher.encrypt(input);
            byte[] plain = encipher.iv;

            // cmd is the IV followed by the ciphertext, the layout decryptBase64 splits apart; for
            // example, a 16-byte IV and 32 bytes of ciphertext give 48 bytes.
            cmd = new byte[plain.length + encrypt.length];
            System.arraycopy(plain, 0, cmd, 0, plain.length);
            System.arraycopy(encrypt, 0, cmd, plain.length, encrypt.length);


        } catch (AlgorithmException | CryptoException e) {
            throw new ChipReadException2(e);
        }
       return new SealedPayload(cmd, signature, authority, rndBuffer);
    }


    public byte[] decryptBase64(AesCipherHelper state, String input) throws CryptoFailureException {

        byte[] base64Data = Base64.decode(input.getBytes(), Base64.NO_WRAP);
        /** First 16 bytes of the base64Data is IV.
         * Remaining bytes is the encrypted data.*/
        byte[] iv = Arrays.copyOfRange(base64Data, 0, 16);
        byte[] cipherText = Arrays.copyOfRange(base64Data, 16, base64Data.length);

        byte[] decrypt;
        try  {
            // The decrypt cipher is re-initialised on every call with the IV taken from this
            // message.
            state.decryptCipher.init(Cipher.DECRYPT_MODE,
                    state.secretKey, new IvParameterSpec(iv));
            decrypt = state.decryptCipher.doFinal(cipherText);
        } catch (InvalidAlgorithmParameterException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoFailureException(e);
        }
        return decrypt;
    }

    public byte[] sha512(byte[] digestBuff) throws AlgorithmException {
        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("SHA-512");
            } catch (NoSuchAlgorithmException e) {
                throw new AlgorithmException(e);
            }
        }
        // reset discards any input left by an earlier call before the new buffer is hashed.
        digest.reset();
        digest.update(digestBuff);
        return digest.digest();
    }
}
