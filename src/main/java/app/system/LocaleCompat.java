/*
 * Reads the LocaleList held by the given Configuration, without any fallback.
 */
package app.system;

import android.content.res.Configuration;
import android.os.LocaleList;

public class LocaleCompat {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
