/*
 * Each invocation writes the captured string into the owner's cache.
 */
package app.repository

internal class StoreStringAction(
    private val owner: CardInfoRepositoryImpl,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        owner.cache.set(value)
    }
}
