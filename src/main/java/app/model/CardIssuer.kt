package app.model

/**
 * The card issuers this app distinguishes; no data is attached to them.
 */
enum class CardIssuer {
    CHIBA_BANK,
    JCB,
    SUNTORY;

    /** The pattern codes under the usage sections' names: 1 normal (primary), 2 S1, 3 limit only. */
    companion object {
        val NORMAL = CHIBA_BANK
        val CODE_PRIMARY = CHIBA_BANK
        val S1 = JCB
        val LIMIT_ONLY = SUNTORY
    }
}
