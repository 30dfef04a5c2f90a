package app.model

/**
 * The card issuers this app distinguishes; no data is attached to them.
 */
enum class CardIssuer {
    CHIBA_BANK,
    JCB,
    SUNTORY
}
