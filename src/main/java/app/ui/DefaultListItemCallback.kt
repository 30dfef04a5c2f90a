/*
 * Default click handler for list items; it receives the destination and ignores it.
 */
package app.ui

import app.auth.state.WebDestination

val DefaultListItemCallback = { nav: WebDestination ->

}
