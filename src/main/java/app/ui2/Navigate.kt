/*
 * Turns an auth Destination into a screen transition, handling only its web part.
 */
package app.ui2

import app.auth.state.Destination

/**
 * Opens the destination; a web destination opens its page in the in-app web view.
 */
fun NetworkErrorActivity.navigate(destination: Destination) {
    // A destination with no web destination does nothing here.
    destination.webDestination?.let { openLink(it.resolveUrl(appConfig), external = false) }
}
