/*
 * Exception with settable title and message; super gets no text, so getMessage stays null while
 * message() returns the field.
 */
package app.chip;

/**
 * Carries a server-provided title and message; either may be null until assigned.
 */
public final class ServerMaintenanceException extends Exception implements DisplayLabels {
    public String message;
    public String title;

    public ServerMaintenanceException() {
        super();
    }

    @Override
    public final String title() {
        return this.title;
    }

    @Override
    public final String message() {
        return this.message;
    }
}
