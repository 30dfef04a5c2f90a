/*
 * Reads the request token from the shared API info and builds a ServerKey from it. A
 * CryptoException2 is turned into a ClientCreationException with no cause attached.
 */
package app.chip;

/**
 * Makes the server key for the eKYC host: the key carried in the current API info's request token
 * (see {@link ServerKey#fromToken}).
 */
public class CipherFactory {
    public ServerKey createCipher(String host) throws ClientCreationException {
        try {
            return ServerKey.fromToken(ApiInfoHolder.shared().result.first);
        } catch (CryptoException2 e) {
            throw new ClientCreationException();
        }
    }
}
