/*
 * Checked exception for server errors, built from a mode, a cause, or a message.
 */
package app.chip;

public final class ServerErrorException extends Exception {

    public ServerErrorException(int mode) {

        // Mode 2 gives a null message, and any other mode gives "server logical error".
        super(mode != 2 ? "server logical error" : null);

    }

    public ServerErrorException(Exception cause) {

        super(cause);

    }

    /**
     * mode is ignored here, and only message is kept.
     */
    public ServerErrorException(String message, int mode) {

        super(message);

    }

    public ServerErrorException(IllegalAccessException cause) {

        super(cause);

    }

}
