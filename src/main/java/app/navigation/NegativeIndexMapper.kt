/*
 * Negates, then divides by nine truncating toward zero: 17 maps to -1.
 */
package app.navigation

object NegativeIndexMapper : (Int) -> Int {
    override fun invoke(index: Int): Int = -index / 9
}
