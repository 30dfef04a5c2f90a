/*
 * Adapts a one-argument callback to a two-argument one, passing the captured cardObjectId first
 * and the received id second.
 */
package card.install

internal class RegisterCardLambda(
    private val callback: (String, String) -> Unit,
    private val cardObjectId: String
) : (String) -> Unit {
    override fun invoke(cardSelfObjectId: String) {
        callback(cardObjectId, cardSelfObjectId)
    }
}
