package app.auth.state

/**
 * Where a screen's link leads; a destination on the web carries its page.
 */
sealed class Destination(val webDestination: WebDestination?) {
    /** Shops that take the code payment. */
    object ShopList : Destination(WebDestination.SmartCodeShopList)

    /** Questions about the code payment. */
    object FAQ : Destination(WebDestination.JFaqCategory354)
}
