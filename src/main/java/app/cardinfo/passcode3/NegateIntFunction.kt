/*
 * Returns its Int negated; as a slide offset, entry from the left.
 */
package app.cardinfo.passcode3

val NegateIntFunction: (Int) -> Int = { -it }
