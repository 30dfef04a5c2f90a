/*
 * Keeps one Context for reading string resources; it is set once and never null-checked.
 */
package app.chip;

import android.content.Context;

/**
 * Gives error types access to the app's string resources.
 */
public final class ResourceProvider {
    public final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }
}
