/*
 * Returns a locale's language code with aliases applied, so the legacy Java code "in" comes back
 * as "id". A null locale returns null.
 */
package app.chip;

import java.util.HashMap;
import java.util.Locale;

public final class LocaleUtils {
    public static final LanguageAliases LANGUAGE_ALIASES = new LanguageAliases();

    public static String normalizeLanguage(Locale locale) {
        if (locale == null) {
            return null;
        }
        String language = locale.getLanguage();
        return LANGUAGE_ALIASES.containsKey(language) ? LANGUAGE_ALIASES.get(language) : language;
    }

    /**
     * Alias map filled once in its constructor; as a HashMap it stays mutable and is shared by all
     * callers.
     */
    static class LanguageAliases extends HashMap<String, String> {
        /**
         * Создаёт и заполняет карту алиасов.
         */
        LanguageAliases() {
            put("in", "id");
        }
    }
}
