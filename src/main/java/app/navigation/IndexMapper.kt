/*
 * Divides an index by nine, truncating: 17 maps to 1.
 */
package app.navigation

object IndexMapper : (Int) -> Int {
    override fun invoke(index: Int): Int = index / 9
}
