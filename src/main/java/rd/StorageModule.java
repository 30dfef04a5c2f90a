/*
 * Opens one private preferences file for the app.
 */
package rd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Module of the application component for local storage: the app's preferences file.
 */
public final class StorageModule {

    public SharedPreferences provideSharedPreferences(Context context) {
        // The name is the package name plus "_preferences", the same one PreferenceManager uses
        // for default preferences.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
