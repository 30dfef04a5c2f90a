/*
 * Gives ParcelableObject.PendingState the name of the campaign's yes sign.
 */
package app.model

/**
 * The display signs of a campaign: [Yes] marks a campaign page that opens in the browser.
 */
object DisplaySign {
    val Yes: ParcelableObject = ParcelableObject.PendingState
}
