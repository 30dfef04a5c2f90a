/*
 * Returns its Int unchanged; as a slide offset, entry from the right.
 */
package app.cardinfo.passcode3

val IdentityIntFunction: (Int) -> Int = { it }
