/*
 * Maps each supported language to the exact key that parseTerms expects in the "terms" object.
 */
package app.chip;

/**
 * Languages that terms of use are published in, keyed by their ISO 639-1 code.
 */
public enum TermsLanguage {
    English("en"),
    Japanese("ja"),
    Chinese("zh"),
    Korean("ko"),
    Vietnamese("vi"),
    Indonesian("id");

    public final String code;

    TermsLanguage(String code) {
        this.code = code;
    }
}
