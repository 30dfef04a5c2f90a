/*
 * Binds a card to a no-argument callback that sends onSelect a SetCardRule event carrying that
 * card's holderCardSeq.
 */
package app.paymentreport

import app.model.HolderCardList2
import filtering.FilteringEvent

class CardSelectAction(
    private val onSelect: (FilteringEvent) -> Unit,
    private val card: HolderCardList2,
): () -> Unit {
    override fun invoke() {
        onSelect.invoke(
            FilteringEvent.SetCardRule(
                seq = card.holderCardSeq
            )
        )
    }
}
