/*
 * Holds one fetched set of terms; the two maps share their keys and hold only the languages
 * present in the server answer.
 */
package app.chip;

import java.util.Map;

/**
 * The terms of use the server asks the applicant to agree to: their id and revision, and per
 * language the page URL and the name shown on the agree button.
 */
public final class TermsInfo {
    public final int termsId;
    public final int termsRevision;
    public final Map<TermsLanguage, String> urls;
    /**
     * Filled from each entry's "name" field, although the field is called texts.
     */
    public final Map<TermsLanguage, String> texts;

    public TermsInfo(int termsId, int termsRevision, Map<TermsLanguage, String> urls, Map<TermsLanguage, String> texts) {
        this.termsId = termsId;
        this.termsRevision = termsRevision;
        this.urls = urls;
        this.texts = texts;
    }
}
