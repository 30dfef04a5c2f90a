/*
 * Exception that wraps a DataException and shows it with the generic maintenance title and message
 * from the app's string resources, read through the ResourceProvider's context each time.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public final class LocalizedErrorException extends Exception implements DisplayLabels {
    public final ResourceProvider appContext;

    public LocalizedErrorException(DataException e, ResourceProvider appContext) {
        super(e);
        this.appContext = appContext;
    }

    @Override
    public final String title() {
        return this.appContext.context.getString(R.string.fatal_maintenance_title);
    }

    @Override
    public final String message() {
        return this.appContext.context.getString(R.string.fatal_maintenance_message);
    }
}
