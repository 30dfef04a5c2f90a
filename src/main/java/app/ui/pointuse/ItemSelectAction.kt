/*
 * Turns a banner and callback into a no-argument function reporting the banner's transition URL.
 */
package app.ui.pointuse

import app.model.BannerData

class ItemSelectAction(
    val onSelected: (String) -> (Unit),
    val item: BannerData,
) : () -> Unit {
    override fun invoke() {
        onSelected(item.odlTransitionUrl)
    }
}
