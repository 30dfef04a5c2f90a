/*
 * Draws TabIndicator for the given tab list at the index fixed when this renderer was created;
 * flags are ignored.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import jp.co.jaldevik.my.ui.main.NavTab

class ItemListRenderer(
    private val index: Int,
) : (List<NavTab>, Composer, Int) -> Unit {
    override fun invoke(
        list: List<NavTab>,
        composer: Composer,
        flags: Int,
    ) {
        TabIndicator(list, index, composer, 8)
    }
}
