/*
 * Holds one piece of text content together with its TermsDocumentType, with value equality over
 * both fields. It is hand-written rather than a data class, so it has no copy or componentN.
 */
package app.model

class AppText2(
        val textIdRequestDivision: TermsDocumentType,
        val textContents: String
) {
    /**
     * Two instances are equal only when both the document type and the exact text match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppText2) return false

        if (textIdRequestDivision != other.textIdRequestDivision) return false
        if (textContents != other.textContents) return false

        return true
    }

    /**
     * The 31-multiplier combination uses the same two fields as equals, so equal objects always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = textIdRequestDivision.hashCode()
        result = 31 * result + textContents.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppText(textIdRequestDivision=$textIdRequestDivision, textContents=$textContents)"
    }
}
