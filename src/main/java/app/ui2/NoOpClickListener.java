/*
 * Keeps one shared instance in a static field; onClick has an empty body and holds no state.
 */
package app.ui2;

/**
 * Dialog button listener that does nothing.
 */
public final class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
    }
}
