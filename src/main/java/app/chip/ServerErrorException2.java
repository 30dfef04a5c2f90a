package app.chip;

/**
 * Carries a server-provided title and message; either may be null until assigned.
 */
public final class ServerErrorException2 extends Exception implements DisplayLabels {
    public String message;
    public String title;

    public ServerErrorException2() {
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
